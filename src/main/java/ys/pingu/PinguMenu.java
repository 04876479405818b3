/*
 * Shows the main menu and passes each choice to a handler on the parent MIDlet. A "Continue" entry
 * sits at index 0 only while a game is active. setGameActive adds or removes it. commandAction
 * shifts indices by one when it is absent, so each entry always maps to the same case number. The
 * Quit item and the EXIT command both lead to the same quit handler.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class PinguMenu extends List implements CommandListener {
	
	private PinguMIDlet parent;
	private Command exitCommand;
	private boolean gameActive = false;
	
	PinguMenu( PinguMIDlet parent){
		
		super("Main menu", List.IMPLICIT );
		
		this.parent = parent;
		
		append( "New game", null);
		append( "Highscores", null);
		append( "Help", null);
		append( "About", null);
		append( "Quit", null);

		exitCommand = new Command( "Quit", Command.EXIT, 1 );
		addCommand( exitCommand );
		setCommandListener( this );
		
	} // end of PinguMenu()
	
	/**
	 * The entry is inserted or deleted only when the state changes, so repeated calls with the
	 * same value leave the list alone.
	 */
	void setGameActive( boolean v ){
		if( v && !gameActive ){ 
			gameActive = true; 
			insert( 0, "Continue", null );
		} else if( !v && gameActive ){
			gameActive = false; 
			delete( 0 );
		}
	} // end of setGameActive()
	
	public void commandAction( Command c, Displayable s ){
		
		if( c == List.SELECT_COMMAND ) {
			
			int i = getSelectedIndex();
			// -1 means nothing is selected, and the event is ignored.
			if( i != -1 ){
				
				// without the "Continue" entry the indices are shifted by one
				if( !gameActive ){ i++; }
				
				// For example, with no active game "Help" sits at index 2 and becomes case 3,
				// opening help page 0. "About" becomes case 4, page 1.
				switch( i ){
				  case 0:
				  	parent.pinguMenuContinue();
				  break;
					case 1:
						parent.pinguMenuNewGame();
					break;
					case 2:
						parent.pinguMenuHigh();
					break;
					case 3:
						parent.pinguMenuHelp( 0 );
					break;
					case 4:
						parent.pinguMenuHelp( 1 );
					break;
					case 5:
						parent.pinguMenuQuit();
					break;
				} // end of switch( ... )
			} // end of if( i != -1 )
			
		} else if( c == exitCommand ){
			parent.pinguMenuQuit();
		}
		
	} // end of commandAction()

} // end of class
