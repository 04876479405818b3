/*
 * Shows the player's new high score and asks for a name, then stores both. The score is kept in
 * tenths and shown as whole part, a dot and the last digit. Any command on the form stores the
 * score with the typed name through PinguScores, then returns control to the parent.
 */
package ys.pingu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

class PinguEnterHigh extends Form implements CommandListener {
	
	private final PinguMIDlet parent;
	
	private TextField name;
	private final Command saveCommand  = new Command( "Save", Command.OK, 0 );
	private int hscore;
	
	PinguEnterHigh( PinguMIDlet parent, int hscore ){
		super("Enter your name");
		
		this.parent = parent;
		this.hscore = hscore;
		
		// For example, an hscore of 123 displays as " 12.3".
		append( new StringItem("Your score", " " + (hscore/10) + "." + (hscore%10) ) );
		
		name = new TextField("Your name", null, 30, TextField.ANY );
		
		append( name );
		addCommand( saveCommand );
		
		setCommandListener( this );
		
	} // end of PinguEnterHigh()
	
	public void commandAction( Command c, Displayable s ){
		PinguScores.setScore( hscore, name.getString() );
		parent.pinguEnterHighFinished();
	} // end of commandAction()

} // end of class
