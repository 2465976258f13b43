/*
 * Builds a set of frame animations from a binary resource and draws or steps them by index. The
 * constructor parses a table of image names, then actions, frames and modules. Each module is
 * linked to a PNG that is looked up through a static cache shared by every group. The
 * index-checked wrappers forward to the chosen Action, and removeMe drops this group's names from
 * that shared cache.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ActionGroup{
        /**
         * Keyed by module name. Because it is static, an image loaded for one group is reused by
         * any other group that names it.
         */
        public static  Hashtable imageTable = new Hashtable();
	ActionGroup instance;
	Action[] actions;
	long [] moduleSize;
	String[] moduleName;
	public String fileName;
        int cx,cy;


    public ActionGroup(String path){
    	fileName=path;

    	// The suffix is appended only when ".bin" appears nowhere in the path.
    	if (fileName.indexOf(".bin")==-1) fileName+=".bin";
    	DataInputStream dis=null;
    	try{
    		dis = new DataInputStream(getClass().getResourceAsStream(fileName));
    		//1.read modules;
    		int headSize=dis.readUnsignedByte();
    		moduleSize=new long[headSize];
    		String[] name=new String[headSize];
    		moduleName=name;
    		for(int i=0;i<headSize;i++){
    			moduleSize[i]=dis.readLong();
    			int length=dis.readInt();
    			byte[] data=new byte[length];

    			dis.readFully(data);
    			name[i]=new String(data, "UTF-8");
    			data=null;
    		}
			//2.read actions
			int actionNum=dis.readUnsignedByte();
			actions=new Action[actionNum];
			for(int i=0;i<actionNum;i++){
				actions[i]=new Action();
				// Each frame holds a short delay, a long collide value and an unsigned-byte module
				// count, read in that order.
				int frameNum=dis.readUnsignedByte();
				actions[i].frames=new Frame[frameNum];
				for(int j=0;j<frameNum;j++){
					//1.read a frame;
					actions[i].frames[j]=new Frame();
					actions[i].frames[j].delay=dis.readShort();

					actions[i].frames[j].collide=dis.readLong();
					//module
    				int moduleNum=dis.readUnsignedByte();
					actions[i].frames[j].modules=new Module[moduleNum];
					for(int k=0;k<moduleNum;k++){

						// Per module: an unsigned-byte index into the name table, two shorts for
						// srcx and srcy, and a byte for rotate. An index at or past the header
						// count throws.
						int ID=dis.readUnsignedByte();
						actions[i].frames[j].modules[k]=new Module();
						actions[i].frames[j].modules[k].id=ID;
						actions[i].frames[j].modules[k].srcx=dis.readShort();
						actions[i].frames[j].modules[k].srcy=dis.readShort();
						actions[i].frames[j].modules[k].rotate=(byte)(dis.readByte());

						actions[i].frames[j].modules[k].actionList=this;

						actions[i].frames[j].modules[k].srcImage=getImage(name[ID]);

					}
				}
			}
			return ;
		}catch (IOException e){
			e.printStackTrace();
			// A read failure leaves an empty action list, so the id checks below reject every id.
			actions=new Action[0];
		}finally{
			try{
				if (dis!=null) dis.close();
			}catch(Exception e){}
		}
		return;
	}

    /**
     * A failed load returns null and caches nothing, so the next call for that name tries again.
     */
    private Image getImage( String name ) {
        Image srcImage =null;
        if ( imageTable.containsKey( name )){
            srcImage = ( Image )(imageTable.get(name));
        }else{
            try {
                srcImage = Image.createImage("/imgAct/" + name + ".png");
                imageTable.put(name,srcImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return srcImage;
    }



    public void playAction( int id ,  int count ){
        // Ids outside 0..actions.length-1 are silently ignored.
        if( id >= 0  && id <= actions.length - 1 ){
            actions[id].playAction( count );
        }
    }

    public void paintAction( int id ,  Graphics g , int cx , int cy ){
        if( id >= 0  && id <= actions.length - 1) { 
            actions[id].paintAction(g,cx,cy);
        }
    }

    public Action getAction( int id ){
        if( id >= 0  && id <= actions.length - 1 ){
        	 return actions[id];
        }
        return null;
    }

    public boolean isEnd( int id ){
        if( id >= 0  && id <= actions.length - 1 ){
            return actions[id].isEnd();
        }
        // An out-of-range id reads as finished.
        return true;
    }

	public void setFrame(int id, int index){
        if( id >= 0  && id <= actions.length - 1 ){
           actions[id].setFrame(index);
        }
	}    

	/**
	 * Removing the names from the shared cache also affects other groups using those names. Images
	 * already attached to modules stay referenced by them.
	 */
	public void removeMe(){
		for(int i=0;i<moduleName.length;i++) imageTable.remove(moduleName[i]);
	}

}
