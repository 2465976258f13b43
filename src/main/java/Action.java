/*
 * Animates a sequence of frames by wall-clock time and draws the current one. playAction must be
 * called every tick: the first call starts playback, and each later call advances one frame once
 * the current frame's delay in milliseconds has passed, counting completed passes until playback
 * stops.
 */
import javax.microedition.lcdui.Graphics;

public class Action{

	protected Frame[] frames;
	public int currentFrameID;
	public boolean isPlaying=false;
	int playCount=0;
	long curFrameStartTime;


	/**
	 * count is the number of passes. With 3 frames and count 2 it shows 0,1,2,0,1,2 and stops
	 * holding frame 2. A count of 0 does nothing.
	 */
	protected synchronized void playAction(int count) {
		if (!isPlaying){
		    if(count == 0) return ;
		    playCount=count;
			isPlaying=true;
			currentFrameID=0;
			curFrameStartTime = System.currentTimeMillis();
		}
		else{
			if(System.currentTimeMillis()-curFrameStartTime>=frames[currentFrameID].delay){
				curFrameStartTime = System.currentTimeMillis();
                                currentFrameID++;
                                if(currentFrameID>=(frames.length)){
                                    playCount --;
                                    if(0==playCount){
                                        currentFrameID--;
                                        isPlaying=false;
                                    }else{
                                        currentFrameID = 0;
                                    }
                                }

			}
		}
	}


	protected void paintAction(Graphics g,int cx,int cy) {
		frames[currentFrameID].paintFrame(g,cx,cy);
	}

	public void setFrame(int index){
		currentFrameID =index;
	}

	protected boolean isEnd(){
		return !isPlaying;
	}

	public long getCollide(){
    	// Reads the frame after the current one and wraps after the last: with 3 frames and frame
    	// 2 current, it uses frame 0.
    	int tmpFrameID =(currentFrameID+1)>(frames.length-1) ? 0 :currentFrameID+1;
		return frames[tmpFrameID].collide;
	}

	public void nextFrame() {
                currentFrameID++;
                if(currentFrameID>=(frames.length)){
                     playCount --;
                     if(0==playCount){
                         currentFrameID--;
                         isPlaying=false;
                     }else{
                          currentFrameID = 0;
                     }
                }
	}

}
