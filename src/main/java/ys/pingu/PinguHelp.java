/*
 * Draws one of two fixed eleven-line texts, centred in white, over a blue-green gradient, with a
 * Back command. init(type) chooses the text before the screen is shown: 0 selects the instructions
 * and any other value selects the second text. Any command calls parent.pinguHelpBack(). The frame
 * size and line spacing are measured once, in the constructor.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PinguHelp extends Canvas implements CommandListener {
	
	private static final String helpString[] = { 
		"Instructions",
		" ",
		"Press any key to let",
		"Pingu jump.",
		"Press any key to",
		"pitch the Pingu.",
		" ",
		"You need 5 hits to",
		"score. The highscore",
		"lists only the top 5",
		"scores."
	};
	
	private static final String aboutString[] = {
		"Yetisports Part 1",
		" ",
		"C 2004 Jane Doe",
		"ported to J2ME by",
		"john q.",
		" ",
		"All rights reserved",
		"Sample Studio",
		"studio.example",
		" ",
		"www.game.example"
	};
	
	private final int ANCHOR = Graphics.TOP | Graphics.HCENTER;
	private final Command backCommand = new Command( "Back", Command.BACK, 1 );		
	private PinguMIDlet parent;
	private int frameWidth, frameHeight;
	//0 help, 1 about
	private int type = 0;
	
	private Font f;
	
	private int fh;
	
	private int red, green, blue;
	
	PinguHelp( PinguMIDlet parent ){
		
		frameWidth = getWidth();
		frameHeight = getHeight();
		
		f = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
		// Line spacing is the font height plus a one-pixel gap.
		fh = f.getHeight() + 1;
		
		this.parent = parent;
		
		type = 0;
		
		addCommand( backCommand );
		setCommandListener( this );
		
	} // end of PinguHelp()
	
	public void init( int type ){
		this.type = type;
	} // end of init()
	
	public void commandAction( Command c, Displayable s ){
		parent.pinguHelpBack();
	} // end of commandAction()
	
	protected void paint( Graphics g ){
		
		g.setFont( f );
		
		red=0; green=1; blue=2;
		// Every two rows, green rises by 1 and blue by 2, each capped at 255. For example, the
		// band at i=10 is drawn with green 7 and blue 14. Each band is drawn i+3 high, and the
		// next band paints over its lower part.
		for( int i = 0; i < frameHeight; i += 2 ){
			red = 0; green = Math.min( green + 1, 255 ); blue = Math.min( blue + 2, 255 );
			g.setColor( red, green, blue );
			g.fillRect( 0, i, frameWidth, i+3);
		}
		
		g.setColor( 0xffffff );
		
		// The count of 11 is fixed, so both arrays must keep at least eleven entries. Row i is
		// drawn at y = i*fh + 5.
		for( int i = 0; i < 11; i++ ){
			
			g.drawString( type == 0 ? helpString[ i ] : aboutString[ i ], 
											frameWidth / 2, (i*fh)+5, 
											ANCHOR );
			
		}
		
	} // end of paint()

} // end of class
