/*
 * Lists the stored top scores over the same blue-green gradient as the help screen, and any
 * command calls parent.pinguHighBack(). Each paint reads the static PinguScores table again, so
 * the list shows the current entries without any refresh call. Each entry is a bold name line with
 * a plain score line below it.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PinguHigh extends Canvas implements CommandListener {
	
	private final int ANCHOR = Graphics.TOP | Graphics.HCENTER;
	private final Command backCommand = new Command( "Back", Command.BACK, 1 );		
	private PinguMIDlet parent;
	private int frameWidth, frameHeight;
	
	private Font f_SCORE, f_NAME;
	
	private int fh_SCORE, fh_NAME;
	
	private int red, green, blue;
	
	PinguHigh( PinguMIDlet parent ){
		
		frameWidth  = getWidth();
		frameHeight = getHeight();
		
		f_SCORE =Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		f_NAME = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD,  Font.SIZE_SMALL );
		// The extra 5 pixels on the score line separate one entry from the next.
		fh_SCORE = f_SCORE.getHeight() + 5;
		fh_NAME  = f_NAME.getHeight() + 1;
		
		this.parent = parent;
		addCommand( backCommand );
		setCommandListener( this );
		
	} // end of PinguHigh()
	
	public void commandAction( Command c, Displayable s ){
		parent.pinguHighBack();
	} // end of commandAction()
	
	protected void paint( Graphics g ){
		
		red=0; green=1; blue=2;
		for( int i = 0; i < frameHeight; i += 2 ){
			red = 0; green = Math.min( green + 1, 255 ); blue = Math.min( blue + 2, 255 );
			g.setColor( red, green, blue );
			g.fillRect( 0, i, frameWidth, i+3);
		}
		
		g.setColor( 0xffffff );
		
		for( int i = 0; i < PinguScores.NUM_RECORDS; i++ ){
			
			int s = PinguScores.getScore( i );
			
			// Scores are kept in tenths, so a stored 123 is shown as " 12.3 ".
			String score = " " + ( s / 10 ) + "." + ( s % 10 ) + " ";
			// A zero score marks an empty slot, so its stored name is replaced by "n/a".
			String name = s == 0 ? "n/a" : PinguScores.getScoreName( i );
			g.setFont( f_NAME );
			// Each entry takes fh_NAME+fh_SCORE pixels: the name starts 5 pixels below the entry's
			// top, and the score starts fh_NAME below the name.
			g.drawString( name  , frameWidth / 2, (i*(fh_NAME+fh_SCORE))+5, ANCHOR );
			
			g.setFont( f_SCORE );
			g.drawString( score , frameWidth / 2, (i*(fh_NAME+fh_SCORE)) +  fh_NAME+5, ANCHOR );
			
		}
		
	} // end of paint()

} // end of class
