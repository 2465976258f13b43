/*
 * Starts the game: the constructor stores the instance in app, creates the canvas, shows it and
 * runs it on its own thread. DoExitApp ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BioMain extends MIDlet
implements BioSystemConstants
{
	//instance
	public	static BioMain 	app = null;

	public	static BioCanvas	canvas = null ;

	public BioMain()
	{
		app = this;
		canvas = new BioCanvas();
		Display.getDisplay(this).setCurrent(canvas);

		Thread thread = new Thread(canvas);
		thread.start() ;
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public synchronized void DoExitApp()
	{
		try {
				destroyApp(false);
				notifyDestroyed();
		}catch(Exception e){}

	}

}
