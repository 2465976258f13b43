import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class BioCanvas
  extends Canvas
  implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants
{      
	private int m_MainTask;
	private int m_SubTask;
	private int m_PaintTask;
	private int m_NextTask;
	Image m_PlStatus;
	Image[] m_ItemList;
	int[] m_NextMisNo = new int[3];
	int[] m_NextKakusiMisNo = new int[3];
	boolean[] m_NextActKakusiMis = new boolean[3];
	int m_NextMisNum = 0;
	int[] m_IntrPosY = new int[5];
	public boolean m_ClrRetryFlg = false;
	public int m_GetItemNum = 0;
	public int[] m_GetItemNo = new int[3];
	private int[] ColTbl = {
		0x443C85, 0xE6D568, 0xC49E00, 0x8A6400, 0x302840, 0xE40B25
	};
	public int screenWidth;
	public int screenHeight;
	Image effectsImage;
	byte[] effectsBytes;
	
	// 条件を満たした場合に出現する隠しミッション番号を返す (0:なし)
	public int CheckSecretMission(int mis_no)
	{		
		int sc_mi_no = 0;

		if (mis_no == 2) {
			int atb = 0;
			if (m_BioData.CheckSaveHaveItem(40)) atb++;
			if (m_BioData.CheckSaveHaveItem(41)) atb++;
			if (m_BioData.CheckSaveHaveItem(45)) atb++;				    				
			if (atb >= 1) sc_mi_no = 73;
		} else if (mis_no == 31) {
			int atb = 0;
			if (m_BioData.CheckSaveHaveItem(40)) atb++;
			if (m_BioData.CheckSaveHaveItem(41)) atb++;
			if (m_BioData.CheckSaveHaveItem(45)) atb++;				    					
			if (atb >= 2) sc_mi_no = 74;
		} else if (mis_no == 13) {
			if (m_BioData.CheckSaveHaveItem(2)) sc_mi_no = 75;
		} else if (mis_no == 9)	{
			if (m_BioData.CheckSaveHaveItem(0)) sc_mi_no = 76;				
		} else if (mis_no == 34) {
			if (m_BioData.CheckSaveHaveItem(9)) sc_mi_no = 77;		
		} else if (mis_no == 53) {
			if (m_BioData.CheckSaveHaveItem(1) && m_BioData.CheckSaveHaveItem(13)) sc_mi_no = 78;
		} else if (mis_no == 10) {
			if (m_BioData.m_SaveData[113] == 4) sc_mi_no = 79;
		} else if (mis_no == 25) {
			if (m_BioData.m_SaveData[128] == 4) sc_mi_no = 80;
		} else if (mis_no == 44) {
			if (m_BioData.m_SaveData[147] == 4) sc_mi_no = 81;
		} else if (mis_no == 16) {
			if (m_BioData.m_SaveData[119] == 4) sc_mi_no = 82;
		} else if (mis_no == 20) {
			if (m_BioData.m_SaveData[123] == 4) sc_mi_no = 83;
		} else if (mis_no == 47) {
			if (m_BioData.m_SaveData[150] == 4) sc_mi_no = 84;
		} else if (mis_no == 1) {
			if (m_BioData.GetSaveDataInt(333) >= 20) sc_mi_no = 85;
		} else if (mis_no == 6) {
			if (m_BioData.GetSaveDataInt(333) >= 30) sc_mi_no = 86;
		} else if (mis_no == 29) {
			if (m_BioData.GetSaveDataInt(333) >= 50) sc_mi_no = 87;
		} else if (mis_no == 50) {
			if (m_BioData.GetSaveDataInt(333) >= 60) sc_mi_no = 88;
		} else if (mis_no == 57) {
			if (m_BioData.GetSaveDataInt(333) >= 80) sc_mi_no = 89;
		} else if (mis_no == 72) {
			if (m_BioData.GetSaveDataInt(333) >= 100) sc_mi_no = 90;
		}
		return sc_mi_no;	
	}
	
	private int GetTypeMissionNo(int mi_no)
	{						
		int ty_mi_no = 0;
		if (GetMissionType(mi_no) == 1) {
			ty_mi_no = (mi_no - 91) + 1;
		} else if (GetMissionType(mi_no) == 2) {
			ty_mi_no = (mi_no - 73) + 1;
		} else {
			ty_mi_no = mi_no;
		}
		return ty_mi_no;
	}
	
	private int GetMissionType(int mi_no)
	{				
		int ty_mi_no = 0;
			 		
		if (mi_no >= 91) return 1;
		if (mi_no >= 73 && mi_no <= 90) return 2;
				
		return 0;
	}
	
	private boolean CheckMissionEnd(int mi_no)
	{		
		int ty_mi_no = 0;
			
		if ((mi_no >= 100 && mi_no <= 118) || (mi_no >= 89 && mi_no <= 90)) {
			return true;
		}
		return false;
	}
	
	private void CreateMissonMapPlt(int a_count)
	{
		try {
			int[] ColTbl = {
				0x443C85, 0xE6D568, 0xC49E00, 0x8A6400, 0x302840, 0xE40B25, 0x000000
			};
			
			if(effectsBytes == null) {
				effectsBytes = getImageAsBytes("/effects.png");
			}
		
			//カラーパレット決定			
			int paletteStart = 0;
			//PLTEチャンクを探す
			for (int j = 0; j < effectsBytes.length; j++) {
				if (effectsBytes[j] == (byte)'P' && effectsBytes[j+1] == (byte)'L' 
				&& effectsBytes[j+2] == (byte)'T'&& effectsBytes[j+3] == (byte)'E'
				) { 
					paletteStart = j + 4 + 3 ;
				}
			}
			
			// パレット変更(bufferへ)			
			int paletteIndex = paletteStart;
			byte r,g,b;
			for(int i = 0; i < 118; i++) {
				int mi_type = GetHedType(i+1);
				if (mi_type == 4 && GetMissionType(i+1) == 2) mi_type = 6;
		        r = (byte)((ColTbl[mi_type] >> 16) & 0xff);
		        g = (byte)((ColTbl[mi_type] >> 8) & 0xff);
		        b = (byte)(ColTbl[mi_type] & 0xff);
		        effectsBytes[paletteIndex++] = r;
		        effectsBytes[paletteIndex++] = g;
		        effectsBytes[paletteIndex++] = b;
			}
			
			paletteIndex = paletteStart;
			for(int i = 0; i < m_NextMisNum; i++) {
				int mi_type = GetHedType(m_NextMisNo[i]);
				if (m_IntrPosY[0] == i) mi_type = 5; //マルチ青
		        int mi_no;
		        if (!m_NextActKakusiMis[i]) {
		        	mi_no = m_NextMisNo[i]-1;
		        } else {
		        	mi_no = m_NextKakusiMisNo[i]-1;
		        	mi_type = 5; //マルチ青
		        }
		        
		        //点滅
		        if (a_count % 2 == 1) {
		        	mi_type = 6;
		        }
		        
		        r = (byte)((ColTbl[mi_type] >> 16) & 0xff);
		        g = (byte)((ColTbl[mi_type] >> 8) & 0xff);
		        b = (byte)(ColTbl[mi_type] & 0xff);
		        
		        effectsBytes[paletteStart + (mi_no*3)] = r;
		        effectsBytes[paletteStart + (mi_no*3) + 1] = g;
		        effectsBytes[paletteStart + (mi_no*3) + 2] = b;
			}
			updatePNGCRC(effectsBytes,paletteStart-8-3);
			effectsImage = Image.createImage(effectsBytes, 0, effectsBytes.length);
			
		} catch(Exception e) {printException("CreateMissonMapPlt: " + e);}
	}
	
	public boolean CheckItemSoubi(int soubi_no,int itm_id,boolean wep_flg) 
	{		
			boolean flg = true;
			
			switch (soubi_no) {
			case 1:
				if (wep_flg) {
					if (itm_id != 50) return false;
				}
				if (itm_id == 5) return false;
				break;
			case 2:
				if (wep_flg) {
					if (itm_id != 51) return false;
				}
				if (itm_id == 5) return false;
				break;
			case 3:
				if (wep_flg) {
					if (itm_id != 2) return false;
				}
				break;
			case 4:
				if (wep_flg) {
					if (itm_id != 1) return false;
				}
				break;
			case 5:
				if (wep_flg) {
					if (itm_id != 0) return false;
				}
				break;	
			case 6:
				if (wep_flg) {
					if (itm_id == 50) return false;
				}
				if (itm_id == 5  || itm_id == 6 || itm_id == 7) return false;
				break;
			case 7:
				if (wep_flg) {
					 if (itm_id == 50) return false;
				}
				if (itm_id == 5 ) return false;
				break;
			case 8:
				if (itm_id == 6 || itm_id == 7) return false;
				break;	
			case 9:
				if (wep_flg) {
					 if (itm_id != 51) return false;
				}
				if (itm_id == 5 || itm_id == 6 || itm_id == 7) return false;
				break;	
			case 10:
				if (wep_flg) {
					if (itm_id != 50) return false;
				}
				if (itm_id == 5 || itm_id == 6 || itm_id == 7) return false;
				break;	
			}
			return flg;
	}
	
	public void SetSpClearGetItem()
	{
		int itm_id;		
		
		for(int i = 0; i < m_GetItemNo.length; i++) {			
			itm_id = CheckSpClearGetItem(m_BioCtrl.m_NowMissionId);	
			if (itm_id < 0) break;
			if (itm_id == 39 && m_GetItemNum != 0) break;
			m_GetItemNo[m_GetItemNum] = itm_id;
			if ((itm_id >= 8 && itm_id <= 16)
			|| itm_id == 38
			) {
				m_BioData.SetSaveHaveItem(itm_id);				
			} else if (itm_id != 46 && itm_id != 47 && itm_id != 39) {
				m_BioData.SetSaveHaveItem(itm_id);				
			} else {
				m_BioData.SetSaveHaveItem(itm_id);
			}
			m_GetItemNum++;		
			
			//1個ぽっきりアイテム
			if (itm_id == 36 || itm_id == 37) {
				break;
			}
			
		}
	}
	
	//////////////////
	///★全アイテム・全ミッション解放
	
	public void unlockAllItems() {
		for(int i = 0; i <= 47; i++) {
			m_BioData.SetSaveHaveItem(i);	
		}
	}	
	
	public void unlockAllMissions() {
		for(int i = 103; i < 222; i++) {
			m_BioData.m_SaveData[i] = 4;				
		}
		m_BioData.SetSaveDataInt(329, 10);
		m_BioData.SetSaveDataInt(325, 90);
		
		m_BioData.SetSaveHaveItem(38);
	}	
	//////////////////
	
	//エンディングアイテムゲット
	public int CheckSpClearGetItem(int mis_no)
	{		
		int itm_id = -1;
		
		int[] EndingTbl = {
				2, 14, 40, 0, 38, 8, 1, 13, 41, 11,
				9, 3, 12, 15, 10, 1, 16, 45, 4
		};
		if (CheckMissionEnd(mis_no)) {
			if (mis_no >= 100 && CheckNewGetItem(EndingTbl[mis_no-100]))
				itm_id = EndingTbl[mis_no-100];	
			
			
			if (itm_id == -1 && CheckNewGetItem(36) && BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0] == 6) {
				itm_id = 36;
			}
			if (itm_id == -1 && CheckNewGetItem(37) && BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0] == 7) {
				itm_id = 37;
			}
			if (itm_id == -1 && CheckNewGetItem(46)) {
				int j = 0;
				for(int i = 100; i <= 118; i++) {
					if (m_BioData.m_SaveData[103 + i] >= 2) {					
						j++;
					}
				}
				if (j >= 3) {
					itm_id = 46;	
				}
			}
			if (itm_id == -1 && CheckNewGetItem(47)) {
				int j = 0;
				for(int i = 100; i <= 118; i++) {
					if (m_BioData.m_SaveData[103 + i] >= 2) {					
						j++;
					}
				}
				if (j >= 19) {
					itm_id = 47;	
				}
			}
			if (itm_id == -1 && !m_ClrRetryFlg && CheckNewGetItem(39)) {
				itm_id = 39;	
			}					
		}
		
		if (itm_id < 0) return -1;
		
		return itm_id;		
	}	
	
	public boolean CheckNewGetItem(int itm_id)
	{		
		if (!m_BioData.CheckSaveHaveItem(itm_id)){
			return true;
		}
		return false;
	}
	
	//-----------------------------------
	// ＳＯＦＴＫＥＹ処理
	//-----------------------------------
	public void SoftKeyProc(int s1_task, int s2_task)
	{


		if (s1_task >= 0 && (m_Trg & 0x20000) != 0)	// ソフトキー1
		{
			m_MainTask = 98;
			m_NextTask = s1_task;
			m_PaintTask = 0x00;  
			m_SubTask = 0;
			if (s1_task == 200) {
				m_IntrPosY[0] = 1;
				SoftLabel_set(0, m_BioData.text[194]);
				SoftLabel_set(1, m_BioData.text[195]);
			} else if (s1_task == 99) {	//終了
				BioMain.app.DoExitApp();
			} 	
		} 
		else if (s2_task >= 0 && (m_Trg & 0x40000) != 0)	// ソフトキー2
		{				
			m_MainTask = 98;
			m_NextTask = s2_task;
			m_PaintTask = 0x00;  
			m_SubTask = 0;
			if (s2_task == 99) {	//終了
				BioMain.app.DoExitApp();
			}
		} 
	}
	
	public void BufTerm()
	{
		m_PlStatus = null;
		m_BioData.Dl_Term();				
		if(m_ItemList != null) {
			for(int i = 0; i < m_ItemList.length; i++) {
				m_ItemList[i] = null;
			}
			m_ItemList = null;				
		}
		m_BioData.TermMissionInfo();	
		m_BioCtrl.m_DataBuf1 = null;	
		m_BioCtrl.m_DataBuf2 = null;	
		System.gc();		
	}
	
	public boolean CheckDlDataIsFolda(int itm_id)
	{		
		int dl_no;
	    
	    for(int i = 0; i < m_BioData.m_DownLoadItemNo.length; i++) {
	    	
	    	dl_no = m_BioData.m_DownLoadItemNo[i];
	    	
	    	if (dl_no == itm_id) {
	    		if (!m_BioData.Dl_CheckDataFolder(m_BioData.Dl_GetDataName(i))) {
	    			return false;
	    		}
	    	}
	    }    
	    return true;
	}
	//-----------------------------------
	// ＦＰＳ処理
	//-----------------------------------
	private long FPS_one_frame_time = FPS_ONE_FRAME_TIME_GAME;
	private long FPS_timeBegin      = 0;					// 開始時刻 
	private long FPS_timeCur        = 0;					// 現在の時刻 
	private long FPS_frameCnt       = 2;					// フレーム数 
	private long FPS_timePast       = 0;					// 過ぎた時間 
	private long FPS_fps            = 20;	
	
	private void FPS_update()
	{
		FPS_timeCur = System.currentTimeMillis();
		
		// 時間が経過した場合ＦＰＳを計測
		if(FPS_timeCur - FPS_timeBegin >= 1000)
		{   	
		    FPS_fps      = FPS_frameCnt;
		    FPS_frameCnt = 0;
		    FPS_timeBegin = System.currentTimeMillis();
		    m_BioCtrl.m_Mi_DrawTimeFlg = true;
		}
		else if(FPS_timeCur - FPS_timeBegin < 0)
		{ 
		    FPS_timeBegin = FPS_timeCur;					// 初期値再設定 
		}     
		
		// ＦＰＳ制御
		FPS_timePast = (FPS_timeCur - FPS_timePast);
		if (FPS_timePast < FPS_one_frame_time) {
		    try {
		    	Thread.sleep(FPS_one_frame_time-FPS_timePast);
		    }catch(InterruptedException ie) {
		    	printException("trouble in fps update");
		    }
		} else {
			try {
				Thread.sleep(2);
			} catch(InterruptedException ie) {printException("trouble in fps update");}
		}    
		FPS_timePast = System.currentTimeMillis(); 
	}
	
	private void runDebTuikaGet()
	{
	}
	
	//-----------------------------------
	// 描画処理
	//-----------------------------------
	public void drawString(Graphics g, String str, int x, int y) {
	        g.drawString(str, x, y,Graphics.LEFT | Graphics.TOP);
	}
	public int drawStringWrapped(Graphics g, String str, int x, int y, int maxWidth) {
	    
	    String lines[] = BioCanvas.splitString(str, maxWidth, m_BioCtrl.m_Font);
	    for(int i = 0; i < lines.length; i++) {
	        drawString(g, lines[i], x, y + i * m_BioCtrl.lineHeight);
	    }
	    
	    return lines.length;
	}
	// Draws string wrapped with lines centered on screen
	public int drawStringWrappedCentered(Graphics g, String str, int y, int maxWidth) {
	        
	    String lines[] = BioCanvas.splitString(str, maxWidth, m_BioCtrl.m_Font);
	    for(int i = 0; i < lines.length; i++) {
	        drawStringCentered(g, lines[i], y + i * m_BioCtrl.lineHeight);
	    }
	    
	    return lines.length;
	}
	// Draws string horizontally-centered on screen
	public void drawStringCentered(Graphics g, String str, int y) {
	        
	    drawString(g, str, (screenWidth - m_BioCtrl.m_Font.stringWidth(str))/2, y);
	}
	public static String[] splitString(String sbsrc,int lenght,Font sysFont)
	{
	    String helpContext[]=(String[])null;
	    Vector strVector=new Vector();
	    StringBuffer sb=new StringBuffer();
	    for(int i=0;i<sbsrc.length();i++)
	    {
	        if(sysFont.stringWidth(sb.toString()+sbsrc.charAt(i))<=lenght&&sbsrc.charAt(i)!='\n')
	            sb.append(sbsrc.charAt(i));
	        else
	        {
	            strVector.addElement(sb.toString());
	            sb.delete(0,sb.toString().length());
	            if(sbsrc.charAt(i)!='\n')
	                sb.append(sbsrc.charAt(i));
	        }
	    }
	    strVector.addElement(sb.toString());
	    helpContext=new String[strVector.size()];
	    strVector.copyInto(helpContext);
	    return helpContext;
	}
		
	public void Paint_Deb_TuikaGet(Graphics g)
	{
		//黒背景
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		g.drawString("Paint_Deb_TuikaGet", screenWidth/2, 100, g.HCENTER|g.TOP);
	}	
	//-----------------------------------
	// デバイス処理
	//-----------------------------------
	int KeyValue = 0;
	public int m_Trg = 0;
	public int m_Cont = 0;
	private int m_ContOld = 0;
	
	public BioCtrl m_BioCtrl;
	public BioData m_BioData;
	
	public void J_Dev_KeyRead()
	{	
	    m_Trg       = KeyValue & (KeyValue ^ m_Cont);
	    m_ContOld   = m_Cont;
	    m_Cont      = KeyValue;
	} 
	
	public void J_Dev_SetVibMode(boolean flg) 
	{
		try {
			if (flg)
				Display.getDisplay(BioMain.app).vibrate(40); // Вибрировать телефон в течении указанного времени.
			else
				Display.getDisplay(BioMain.app).vibrate(0);  // Stop вибрацию                                           
		} catch (Exception e) {}       		        		        
	}	
	public long J_Dev_GetFreeMem()
	{
	    Runtime r = Runtime.getRuntime();
	    return r.freeMemory();
	}	
	
	//-----------------------------------------
	// デバッグ補助
	//-----------------------------------------
	public void printException(String str) 
	{
		// 何も出力しない
	}
	
   public byte[] getImageAsBytes(String URI) {
	      byte[] content = (byte[])null;
	      try {
	    	  	DataInputStream in = new DataInputStream(getClass().getResourceAsStream(URI));
	    	  	int size = in.available();
	    	  	content = new byte[size];
	    	  	in.read(content);
	    		} catch (Exception e) { printException("getImageAsBytes: " + e); }
	    	  return content;
	}
   
   public void updatePNGCRC(byte[] imageData, int paletteChunkStart) {
       byte[] paletteLength = new byte[4];
       for (int i = 0; i < 4; i++) {
               paletteLength[i] = imageData[paletteChunkStart + i];
       }
       
       int numberOfColours = byteArrayToInt(paletteLength) / 3;

       byte[] crc = getCRC(imageData, paletteChunkStart + 4, paletteChunkStart + 8 + (numberOfColours * 3));
       for(int j = 0; j < 4; j++) {
           imageData[paletteChunkStart + 8 + (numberOfColours * 3) + j] = crc[j];
       }
   }

   long[] crcTable;
   boolean crcTableComputed;
   
   private void makeCRCTable()
   {
       for (int n = 0; n < 256; n++) {
           long c = n;
           for (int k = 0; k < 8; k++)  {
               if ((c & 1) != 0)  {
                       c = 0xedb88320L ^ (c >> 1);
               } else  {
                       c >>= 1;
               }
           }
           crcTable[n] = c;
       }
           crcTableComputed = true;
   }

   private long generateCRC(long crc, byte buf[], int from, int len)
   {
       long c = crc;
       if (!crcTableComputed) {
               makeCRCTable();
       }
       for (int n = from; n < len; n++) {
               c = crcTable[(((int)c ^ buf[n]) & 0xff)] ^ (c >> 8);
       }
       return c;
   }
   
   private byte[] getCRC(byte buf[], int from, int to)
   {
       long l = generateCRC(0xffffffffL, buf, from, to) ^ 0xffffffffL;
       byte[] byteArray = new byte[4];
       byteArray[3] = (byte) l;
       byteArray[2] = (byte) (l >> 8);
       byteArray[1] = (byte) (l >> 16);
       byteArray[0] = (byte) (l >> 24);       
       return byteArray;
   }
   
   public int byteArrayToInt(byte[] bytes) {
       try {
           ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
           DataInputStream in = new DataInputStream(bis);
           return in.readInt();
       } catch (IOException e) {
           return 0;
       }
   }
  public static byte[] longToBytes(long l) {
       byte[] byteArray = new byte[4];
       byteArray[3] = (byte) l;
       byteArray[2] = (byte) (l >> 8);
       byteArray[1] = (byte) (l >> 16);
       byteArray[0] = (byte) (l >> 24);       
       return byteArray;
   }
}
