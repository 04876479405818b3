package ys.pingu;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Application entry point. It switches between screens and starts or stops the game thread with
 * the lifecycle.
 */
public class PinguMIDlet extends MIDlet {
	
	public static PinguScores pinguScores;
	
	private   PinguMenu pinguMenu;
	private   PinguHelp pinguHelp;
	private   PinguHigh pinguHigh;
	private 	PinguEnterHigh pinguEnterHigh;
	private   PinguCanvas pinguCanvas;
	private   boolean initDone = false;
	
	public void startApp(){
		
		// if not yet done, create Components
		// the first returned Displayable is
		// the current Displayable or null, if the application
		// is called the first time.
		Displayable current = Display.getDisplay( this ).getCurrent();
		
		// There is no current screen only on the first start. On a resume the previous screen is
		// shown again, and the game thread stopped in pauseApp() is restarted.
		if( current == null ){
			Display.getDisplay( this ).setCurrent( new PinguSplash( this ) );
		} else {
			if( current == pinguCanvas ){
				pinguCanvas.start();
			}
			Display.getDisplay( this ).setCurrent( current );
		}
		
	} // end of startApp()
	
	public void pauseApp(){
		
		if( Display.getDisplay( this ).getCurrent() == pinguCanvas ){
			pinguCanvas.stop();
		}
		
	} // end of pauseApp()
	
	public void destroyApp( boolean unconditional ){
		
		if( pinguCanvas != null ){
			pinguCanvas.stop();
		}
		
		// High scores are written back to the record store on exit.
		PinguScores.doFinalize();
		
	} // end of destroyApp()
	
	private void quit(){
		destroyApp( false );
		notifyDestroyed();
	} // end of quit()
	
	void splashScreenDone(){
		// Screens and scores are created once, so a repeated call keeps the running game and the
		// loaded scores.
		if( !initDone ){
			// Loads the stored scores into the static arrays that the menu, the high-score screen
			// and the game read.
			pinguScores = new PinguScores();
			pinguMenu   = new PinguMenu( this );
			pinguCanvas = new PinguCanvas( this );
			initDone    = true;
		} // end of if-clause
		Display.getDisplay( this ).setCurrent( pinguMenu );
	} // end of splashScreenDone()
	
	void pinguMenuContinue(){
		pinguCanvas.continueGame();
		Display.getDisplay( this ).setCurrent( pinguCanvas );
		pinguCanvas.start();
	} // end of pinguMenuContinue()
	
	void pinguMenuNewGame(){
		pinguCanvas.init();
		Display.getDisplay( this ).setCurrent( pinguCanvas );
		pinguCanvas.start();
	} // end of pinguMenuNewGame()
	
	void pinguMenuQuit(){
		quit();
	} // end of pinguMenuQuit()
	
	void pinguCanvasMenu(){
		pinguCanvas.stop();
		pinguMenu.setGameActive( true );
		Display.getDisplay( this ).setCurrent(  pinguMenu );
	} // end of pinguCanvasMenu()
	
	void pinguMenuHelp( int type ){
		if( pinguHelp == null ){ pinguHelp = new PinguHelp( this ); }
		pinguHelp.init( type );
		Display.getDisplay( this ).setCurrent( pinguHelp );
	} // end of pinguMenuHelp()
	
	void pinguHelpBack(){
		Display.getDisplay( this ).setCurrent( pinguMenu );
	} // end of pinguHelpBack()
	
	void pinguMenuHigh(){
		if( pinguHigh == null ){ pinguHigh = new PinguHigh( this ); }
		Display.getDisplay( this ).setCurrent( pinguHigh );
	} // end of pinguMenuHigh()
	
	void pinguHighBack(){
		Display.getDisplay( this ).setCurrent( pinguMenu );
	} // end of pinguHighBack()
	
	void pinguCanvasEnterHighScore( int score ){
		pinguCanvas.stop();
		// A new entry screen is made for each high score. It is dropped again in
		// pinguEnterHighFinished(), which starts a fresh game.
		pinguEnterHigh = new PinguEnterHigh( this, score );
		Display.getDisplay( this ).setCurrent( pinguEnterHigh );
	} // end of pinguCanvasEnterHighScore()
	
	void pinguEnterHighFinished(){
		pinguEnterHigh = null;
		pinguMenuNewGame();
	} // end of pinguEnterHighFinished()
	
	/**
	 * Returns null if the image cannot be loaded, so callers must handle a missing image.
	 */
	static Image loadImage( String file ){
		Image img = null;
		try {
			img = Image.createImage( file );
		}catch( Exception e ){}
		return img;
	} // end of loadImage()

} // end of class
