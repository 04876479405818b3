package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. Its own thread ticks the state machine every MILLIS_PER_TICK ms and repaints while
 * the canvas is shown. Game state is kept in public statics so other classes can read it.
 */
public class PinguCanvas extends Canvas implements CommandListener, Runnable{
	
	// screen coordinates (used e.g. for centering screen objects).
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;
	
	public static Graphics GC; // graphics context
	
	// current state of game
	public static int GAMESTATE;
	public static int GAMECOUNT;
	public static int HIGHSCORE;
	public static int SCORE;
	
	public static long DRAW_MILLIS = 0;
	
	public static final int STATE_YETIWAITING 	= 0; // initial state
	public static final int STATE_PINGUDANCING 	= 1; // pingu is dancing
	public static final int STATE_PINGUJUMPING 	= 2; // pingu is jumping.
	public static final int STATE_PITCH 			= 3; // user can pitch pingu by hitting a key (Pingu is touching Yeti).
	public static final int STATE_PINGUFLYING		= 4; // Pingu is flying.
	public static final int STATE_SCOREACCEPT	= 5; // user can proceed by hitting a key (Pingu is crashing into the floor).
	
	// game font
	private static final Font GAME_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM); 
	// anchor for drawing text and images
	private static final int ANCHOR = Graphics.TOP | Graphics.LEFT;
	// milliseconds per game tick (time where thread "runs")
	private static final int MILLIS_PER_TICK = 40;
	// game rounds
	private static final int GAMECOUNT_MAX = 5;
	
	// stop() sets the animationThread to null to end run()
	private volatile Thread animationThread = null; 
	private final Command backCommand;    // return to the main menu
	private PinguSprites sprites;    // used for drawing everything
	private PinguMIDlet parent;
	private Image currentFrame;
	private boolean keyHit;
	private boolean ignoreKeyHit;
	
	public PinguCanvas( PinguMIDlet parent ) {
		IMAGE_WIDTH = getWidth();
		IMAGE_HEIGHT = getHeight();
		this.parent = parent;
		
		// Without platform double buffering, each frame is drawn into an off-screen image and
		// copied in paint(). Otherwise currentFrame stays null and paint() draws straight into its
		// Graphics.
		if( !isDoubleBuffered() ){
			currentFrame = Image.createImage( getWidth(), getHeight() );
			GC = currentFrame.getGraphics();
			GC.setFont( GAME_FONT );
		}
		
		sprites = new PinguSprites();
		
		GAMECOUNT  = 0;
		HIGHSCORE  = 0;
		SCORE      = 0;
		
		setCommandListener( this );
		
		backCommand = new Command( "Back", Command.BACK, 1 );
		addCommand( backCommand );
	}
	
	public void init(){
		
		GAMESTATE = STATE_YETIWAITING;
		GAMECOUNT    = 0;
		HIGHSCORE    = 0;
		SCORE        = 0;
		
		keyHit = false;
		// The first key release after a new game is swallowed, so the key that picked the menu
		// entry does not start a round.
		ignoreKeyHit = true;
		
		sprites.init();
		
	} // end of init()
	
	public void continueGame(){
		// As in init(), the next key release is ignored so that leaving the menu does not count as
		// a game key.
		ignoreKeyHit = true;
	} // end of continueGame()
	
	/**
	 * Each call makes a new thread. An older thread ends at its next loop check, because it no
	 * longer equals animationThread.
	 */
	public synchronized void start(){
		animationThread = new Thread( this );
		animationThread.start();
	} // end of start()
	
	public synchronized void stop(){
		animationThread = null;    // "trigger" run() to stop
	}
	
	public void run(){
		
		Thread thread = Thread.currentThread();
		
		try{
			
			while(thread == animationThread){
				
				// Measure Milliseconds (MS). System.currentTimeMillis
				// measures the time since 1970 (UTC) in milliseconds
				long start = System.currentTimeMillis();
			
				if(isShown()){
					// don't "tick" the game if screen is not shown (e.g. 
					// if there is a call or an SMS)
					tick();
					repaint();
				}
				
				// get the amount of ms the tick needed and see if MILLIS_PER_TICK ms has passed
				long elapsed = System.currentTimeMillis() - start;
				
				if( elapsed < MILLIS_PER_TICK ){
					// wait() needs this monitor. The argument is always at least 1, so it never
					// waits without limit. A 15 ms tick, for example, waits 25 ms.
					synchronized( this ){
						// Even with the synchronized Statement the Timing is not accurat
						// because also the time of the game tick has to be counted to the ms
						// between the ticks.
						wait( MILLIS_PER_TICK - elapsed );
					} // end of synchronized( this )
				} else {
					// in case tick() (and minimal other processing) lasts longer than MILLIS_PER_TICK ms
					Thread.yield(); // yield() tells the OS that it can pass the System resources to the
					                // following Threads
				} // end of if-then-else clause
			} // end of while() loop
			
		} catch( InterruptedException iEx ){
			// should not happen
			
		} // end of try-catch clause
		
	} // end of run()
	
	public void commandAction( Command c, Displayable s){
		if(c == backCommand ){
			stop();
			parent.pinguCanvasMenu();
		} // end of if(c == backCommand)
	} // end of commandAction()
	
	protected void keyReleased( int keyCode ){
		
		if( ignoreKeyHit ){
			ignoreKeyHit = false;
			return;
		}

		keyHit = true;
		
	} // end of keyReleased()
	
	protected void paint( Graphics g ){
		
		// GC is reassigned on every paint because the passed Graphics may differ between calls.
		GC = currentFrame == null ? g : currentFrame.getGraphics();
		GC.setFont( GAME_FONT );
		
		long drawStart = System.currentTimeMillis();
			sprites.draw();
		DRAW_MILLIS = System.currentTimeMillis() - drawStart;
		
		// (maybe) draw the frame image to the passed
		// Graphics object (e.g. canvas's context)
		if( currentFrame != null ){
			g.drawImage( currentFrame, 0, 0, ANCHOR );
		} // end of if( currentFrame != null )
		
	} // end of paint()
	
	private void tick(){
		
		// Only the key-driven steps and JUMPING to PITCH happen here. keyHit stays set in the
		// other states until a branch clears it.
		if( keyHit && GAMESTATE == STATE_YETIWAITING ){
			
			keyHit = false;
			GAMESTATE = STATE_PINGUDANCING;
			
		} else if( GAMESTATE == STATE_PINGUDANCING ){
			
		} else if( GAMESTATE == STATE_PINGUJUMPING ){
			
			// JUMPING lasts a single tick before pitching is allowed.
			GAMESTATE = STATE_PITCH;
			sprites.setHitable();
			
		} else if( keyHit && GAMESTATE == STATE_PITCH ){
			
			keyHit = false;
			sprites.hit();
			
		} else if( GAMESTATE == STATE_PINGUFLYING ){
			
			keyHit = false; // a key while Pingu flies would accept the round before its score is set
			
		} else if( keyHit && GAMESTATE == STATE_SCOREACCEPT ){
			
			keyHit = false;
			GAMECOUNT++;
			// HIGHSCORE is the sum of the scores of GAMECOUNT_MAX (5) rounds.
			HIGHSCORE = HIGHSCORE + SCORE;
			
			if( GAMECOUNT < GAMECOUNT_MAX ){
				GAMESTATE = STATE_YETIWAITING;
				SCORE = 0;
				sprites.init();
			} else {
				// Kept because init() resets HIGHSCORE to 0.
				int myHigh = HIGHSCORE;
				init();
				
				if( PinguScores.isHighScore( myHigh ) ){
					// The thread is stopped before switching to name entry. Otherwise it would
					// keep ticking a fresh game behind that screen.
					stop();
					parent.pinguCanvasEnterHighScore( myHigh );
				}
			}
			
		} // end of if-then-else clause
		
	} // end of tick()

} // end of class
