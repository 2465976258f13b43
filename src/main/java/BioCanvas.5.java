import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

final class BioCanvas extends Canvas implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants {
	private int m_MainTask;
	private int m_SubTask;
	private int m_PaintTask;
	private int m_PaintSubTask;
	private int m_NextTask;
	boolean m_TskChangeFlg = false;
	public int m_PaintFrameCount = 0;
	private int m_Count = 0;
	private int m_Count2 = 0;
	private int m_Count3 = 0;
	private int m_PlayMode = 0;
	int m_SelMissionNo = 0;
	int[] m_NextMisNo = new int[3];
	boolean[] m_NextActKakusiMis = new boolean[3];
	int m_NextMisNum = 0;
	int[] m_IntrPosX = new int[5];
	int[] m_IntrPosY = new int[5];
	int[] m_IntrData = new int[14];
	int m_IntrSelInfo = 0;
	private long FPS_frameCnt = 2L;
	public BioCtrl m_BioCtrl;
	public BioData m_BioData;
	public int m_Trg = 0;
	public int m_Cont = 0;
	public int m_ContCnt = 0;
	public boolean m_ClrRetryFlg = false;
	public int m_GetItemNum = 0;
	public int m_GetItemCount = 0;
	public int[] m_GetItemNo = new int[3];
	private int controlScrollTopLine = 0;
	private int missionHeaderScrollTime;
	public int screenWidth;
	public int screenHeight;
	private Image last;
	private boolean pause = false;
	Image effectsImage;

	private void runOption() {
		switch (m_SubTask) {
		case 0:
			m_IntrSelInfo = 0;
			m_IntrPosX[0] = m_BioData.m_SaveData[2];
			m_IntrPosX[1] = m_BioData.m_SaveData[3];
			m_IntrPosX[2] = m_BioData.m_SaveData[1];
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			m_PaintTask = 3;
			m_PaintSubTask = 0;
			SoftLabel_set(0,m_BioData.text[321]);
			SoftLabel_set(1,"");

			m_SubTask++;
			// go straight to the settings screen
			m_SubTask = 2;
			m_IntrSelInfo = 1;
			m_PaintSubTask = 1;
			break;
		case 1:
			m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, 2);
			if ((m_Trg & 0x10000) != 0) 
			{
				if (m_IntrSelInfo == 3) {
					m_IntrPosY[0] = 1;
				} else {
					m_IntrPosY[0] = 0;
				}
				m_SubTask++;
				if (m_IntrSelInfo == 2) {
					m_PaintSubTask = 3;
				} else {
					m_PaintSubTask = 1;
				}
			}
			else
			{
				SoftKeyProc(1, -1);
			}
			break;
		case 2:
			if (m_IntrSelInfo == 3) {
				m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
				if ((m_Trg & 0x10000) != 0) {
					if (m_IntrPosY[0] == 0) {
						m_BioData.SaveAllResetEverything();
						m_MainTask = 98;
						m_NextTask = 1;
						m_PaintTask = 0;
						m_SubTask = 0;
					} else {
						m_MainTask = 98;
						m_NextTask = 3;
						m_PaintTask = 0;
						m_SubTask = 0;
					}
				}
			}
			m_IntrPosX[m_IntrSelInfo] = SelectCursolX(m_IntrPosX[m_IntrSelInfo], 2);
			if ((m_Trg & 0x1000) != 0) {
				controlScrollTopLine--;
			} else if ((m_Trg & 0x8000) != 0) {
				controlScrollTopLine++;
			}
			if (m_IntrSelInfo != 3) {
				if ((m_Trg & 0x20000) != 0 || (m_Trg & 0x10000) != 0) {
					SoftLabel_set(1, "");
					m_BioData.m_SaveData[2] = (byte) m_IntrPosX[0];
					m_BioData.m_SaveData[3] = (byte) m_IntrPosX[1];
					m_BioCtrl.m_KeyMode = m_BioData.m_SaveData[3];
					m_BioData.SaveGameData();
					m_SubTask = 1;
					m_PaintSubTask = 0;
					m_MainTask = 98;
					m_NextTask = 1;
					m_PaintTask = 0;
					m_SubTask = 0;
				}
			}
			else
			{
				SoftKeyProc(3, -1);
			}
			break;
		case 3:
			m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
			if ((m_Trg & 0x10000) != 0) 
			{
				if (m_IntrPosY[0] == 0) {
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
					m_BioData.m_fol_id = m_IntrPosX[2];
					if (!m_BioData.Dl_CheckDataFolder("")) {
						m_BioData.m_fol_id = m_BioData.m_SaveData[1];
						m_Count = 0;
						m_Count2 = 0;


						m_PaintSubTask = 0;
						m_PaintTask = 19;
						m_SubTask++;
					}
					else
					{
						m_SubTask = 92;
						m_PaintSubTask = 3;
					}
				} 
				else
				{
					m_SubTask = 1;
					m_PaintSubTask = 0;
				}
			}
			else
			{
				SoftKeyProc(1, -1);
			}	
			break;
		case 4:
			m_BioData.Set_FolderFileName();
			m_Count2 = m_BioData.m_FolderFileName.length;
			m_SubTask++;
			System.gc();
			break;
		case 5:
			m_BioData.m_fol_id = m_IntrPosX[2];
			if (!m_BioData.Dl_CheckDataFolder("")) {
				if (!m_BioData.Create_Folder()) {
					m_BioData.m_Dl_Message = 14;
					m_PaintSubTask = 2;
					m_SubTask = 90;
					break;
				}
				if (!m_BioData.Dl_CheckDataFolder("")) {
					m_PaintSubTask = 0;
					m_SubTask = 0;
					break;
				}
			} else {
				m_BioCtrl.m_DataBuf1 = null;
				m_SubTask++;
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception localException2) {
			}
			break;
		case 6:
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			m_BioCtrl.m_DataBuf1 = m_BioData.Get_FolderFile(m_BioData.m_FolderFileName[m_Count], 0);
			m_BioData.m_fol_id = m_IntrPosX[2];
			if ((!m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) && (!m_BioData.Set_FolderFile(m_BioData.m_FolderFileName[m_Count], m_BioCtrl.m_DataBuf1))) {
				m_BioData.m_Dl_SubTask = 0;
				m_BioData.m_Dl_FileName = m_BioData.m_FolderFileName[m_Count];
				m_BioData.m_Dl_Message = 14;
				m_PaintSubTask = 2;
				m_SubTask = 91;
				break;
			}
			if (!m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
				m_BioCtrl.m_DataBuf1 = null;
				m_BioData.m_Dl_Message = 9;
				m_PaintSubTask = 2;
				m_SubTask = 90;
			} else {
				m_BioCtrl.m_DataBuf1 = null;
				m_Count++;
				if (m_Count >= m_Count2) {
					m_PaintSubTask = 1;
					m_Count = 0;
					m_SubTask = 7;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception localException3) {
			}
			break;
		case 7:
			try {
				System.gc();
				Thread.sleep(500L);
			} catch (Exception localException4) {
			}
			m_SubTask++;
			break;
		case 8:
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			if (m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
				m_BioData.Del_FolderFile(m_BioData.m_FolderFileName[m_Count]);
				if (m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
					m_BioData.m_Dl_Message = 15;
					m_PaintSubTask = 2;
					m_SubTask = 90;
				}
			} else {
				m_Count++;
				if (m_Count >= m_Count2) {
					m_SubTask = 9;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception localException5) {
			}
			break;
		case 9:
			if (!m_BioData.Dl_CheckDataFolder("")) {
				m_SubTask = 99;
			} else {
				m_BioData.Del_FolderFile("");
				if (m_BioData.Dl_CheckDataFolder("")) {
					m_BioData.m_Dl_Message = 16;
					m_PaintSubTask = 2;
					m_SubTask = 90;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception localException6) {
			}
			break;
		case 90:
			if ((m_Trg & 0x10000) != 0) {
				if (m_BioData.m_Dl_Message == 9) {
					m_PaintSubTask = 0;
					m_SubTask = 6;
					break;
				}
				if (m_BioData.m_Dl_Message == 15) {
					m_PaintSubTask = 1;
					m_SubTask = 8;
					break;
				}
				if (m_BioData.m_Dl_Message == 16) {
					m_PaintSubTask = 1;
					m_SubTask = 9;
					break;
				}
				BioMain.app.DoExitApp();
			}
			break;
		case 91:
			m_BioData.Dl_M_Error(m_Trg);
			if (m_BioData.m_Dl_Message == 8) {
				BioMain.app.DoExitApp();
			}
			break;
		case 92:
			if ((m_Trg & 0x10000) != 0) {
				m_IntrSelInfo = 0;
				m_SubTask = 0;
				m_PaintSubTask = 0;
			}
			break;
		case 99:
			m_BioData.m_SaveData[2] = (byte) m_IntrPosX[0];
			m_BioData.m_SaveData[3] = (byte) m_IntrPosX[1];
			m_BioData.m_fol_id = m_IntrPosX[2];
			m_BioData.m_SaveData[1] = (byte) m_BioData.m_fol_id;
			m_BioData.m_FolderFileName = null;
			m_BioCtrl.m_KeyMode = m_IntrPosX[1];
			m_BioData.SaveGameData();
			m_MainTask = 1;
			m_PaintTask = 0;
			m_SubTask = 0;
			m_Count = 0;
			
		System.gc();
		}
	}
	private void runExitConfirm() {
		m_PaintTask = 200;
		if ((m_Trg & 0x20000) != 0) {
			m_MainTask = -3;
			m_PaintTask = 0;
		    try {
				last = Image.createImage("/imgAct/last.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			SoftLabel_set(0,"确定");
			SoftLabel_set(1,"退出");
			
		} else if ((m_Trg & 0x40000) != 0) {
			m_MainTask = 98;
			m_NextTask = 1;
			m_PaintTask = 0;
			m_SubTask = 0;
		}
	}
	private void runItemGet() {
		boolean check = false;
        switch (m_SubTask) {
        case 0:
          
        	m_IntrData[0] = m_BioData.GetSaveDataInt(333);
        	int j = 0;
        	for (int i = 0; i < 52; i++) {
        		if (m_BioData.CheckSaveHaveItem(i)) {
        			j++;
        		}
        	}
        	m_IntrData[1] = ((100 * j) / 47);
        	if (m_GetItemNo[m_GetItemCount] >= 0)
        	  m_IntrData[2] = m_GetItemNo[m_GetItemCount];
        	else {
        		m_IntrData[2] = -1;
        	}
        	
        	m_SubTask += 1;
        	m_PaintTask = 16;
        	break;
        case 1:
        	if ((m_Trg & 0x10000) != 0) {
        		m_SubTask = 99;
        	}
        	break;
        case 99:
        	m_GetItemCount += 1;
        	if (m_GetItemCount < m_GetItemNum) {
        		m_PaintTask = 0;
        		m_SubTask = 0;
        	} else {
        		m_MainTask = 2;
        		m_PaintTask = 0;
        		m_SubTask = 0;
        	}
        	m_Count = 0;
        	System.gc();
        	
      }
    }
	private void runRecords() {
	    boolean check = false;
	    switch (m_SubTask) {
	    case 0:
	      m_PlayMode = 1;
	      m_ClrRetryFlg = false;
	      m_NextMisNo[0] = m_SelMissionNo;
	      m_NextMisNum = 1;
	      m_NextActKakusiMis[0] = false;

	      m_BioCtrl.m_DataBuf1 = null;
	      m_BioCtrl.m_DataBuf2 = null;
	      m_BioData.m_Dl_DataBuf = null;
	      System.gc();
	      m_BioData.m_Dl_DataBuf = m_BioData.GetFileData(39, -1);
	      SoftLabel_set(1, m_BioData.text[317]);
	      if (m_BioData.GetSaveDataInt(226) > 0)
	        SoftLabel_set(0, "");
	      else {
	        SoftLabel_set(0, "");
	      }
	      m_BioData.CreteMissionInfo(m_NextMisNo[0], 39, 0, 1);
	      m_IntrData[0] = m_BioData.GetSaveDataInt(333);
	      
	      m_Count = 0;
	      m_SubTask += 1;
	      System.gc();
	      break;
	    case 1:
	      if (m_IntrData[0] > 0)
	        m_IntrPosY[0] = 0;
	      else {
	        m_IntrPosY[0] = -1;
	      }
	      try
	      {
	        m_BioCtrl.m_DataBuf1 = m_BioData.GetFileData(6, -1);
	        System.gc();

	        m_BioCtrl.m_DataBuf2 = m_BioData.GetFileData(44, -1);
	        CreateMissonMapPlt(0);
	        if (m_BioCtrl.gameMeshes[0] == null) {
	          m_BioCtrl.loadMesh(0, 13, false, false);
	        }
	        System.gc();
	        m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0], new Texture2D(
				new Image2D(Image2D.RGBA, effectsImage)
			));
	        System.gc();
	      }
	      catch (Exception localException2) {
	      }
	      m_PaintTask = 17;
	      m_PaintSubTask = 0;
	      
	      if (m_IntrData[0] > 0)
	        m_SubTask += 1;
	      else {
	        m_SubTask = 90;
	        m_NextMisNum = 0;
	      }
	      System.gc();
	      break;
	    case 2:
	      if (((m_Trg & 0x2000) != 0) || (((m_Cont & 0x2000) != 0) && (m_ContCnt % 3 == 0) && (m_ContCnt >= 12))) {
	        
	        for (int i = 0; i < 119; i++) {
	          m_NextMisNo[0] -= 1;
	          if (m_NextMisNo[0] < 0) {
	            m_NextMisNo[0] = 118;
	          }
	          if (m_BioData.m_SaveData[(103 + m_NextMisNo[0])] >= 2)
	            break;
	        }
	        clearScreen();
	        check = true;
	      }
	      else if (((m_Trg & 0x4000) != 0) || (((m_Cont & 0x4000) != 0) && (m_ContCnt % 3 == 0) && (m_ContCnt >= 12)))
	      {
	        
	        for (int i = 0; i < 119; i++) {
	          m_NextMisNo[0] = ((m_NextMisNo[0] + 1) % 119);
	          if (m_BioData.m_SaveData[(103 + m_NextMisNo[0])] >= 2)
	            break;
	        } 
	        check = true;

	        clearScreen();
	      }
	      if (check) {
	        m_BioData.CreteMissionInfo(m_BioData.m_Dl_DataBuf, m_NextMisNo[0], 0, 1);
	      }

	      if ((m_Trg & 0x10000) != 0) if ((CheckMissionEnd(m_NextMisNo[0])) || (m_BioData.CheckSaveHaveItem(38))) {
	          m_IntrPosY[0] = 0;
	          m_PaintSubTask = 1;
	          SoftLabel_set(0, "");
	          SoftLabel_set(1, "");
	          m_SubTask += 1;
	          
	        }
	      SoftKeyProc(-1, 2);
	      break;
	    case 3:
	      m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
	      if ((m_Trg & 0x10000) != 0) {
	        if (m_IntrPosY[0] == 0) {
	          m_SubTask = 99;
	          
	        } else {
	          SoftLabel_set(1, m_BioData.text[317]);
	          if (m_BioData.GetSaveDataInt(226) > 0)
	            SoftLabel_set(1, "");
	          else {
	            SoftLabel_set(1, "");
	          }
	          m_IntrPosY[0] = 0;
	          m_PaintTask = 17;
	          m_PaintSubTask = 0;
	          m_SubTask = 2;

	        }
	      }
	      break;
	    case 90:
	      SoftKeyProc(-1, 2);
	      break;
	    case 99:
	      SoftLabel_set(0, "");
	      SoftLabel_set(1, "");
	      m_PaintTask = 0;
	      m_TskChangeFlg = false;
	      m_SubTask += 1;
	      break;
	    case 100:
	      m_BioCtrl.m_DataBuf1 = null;
	      m_BioCtrl.m_DataBuf2 = null;
	      m_BioData.m_Dl_DataBuf = null;
	      m_SelMissionNo = m_NextMisNo[0];
	      m_MainTask = 15;
	      m_PaintTask = 0;
	      m_SubTask = 0;
	      m_Count = 0;
	      System.gc();
	    }
	  }
	public void runEffWipe()
	  {
	    switch (m_SubTask) {
	    case 0:
	      m_Count = 0;
	      m_Count2 = 0;
	      m_Count3 = 0;
	      m_SubTask += 1;
	      m_PaintTask = 5;
	      break;
	    case 1:
	      if (m_Count > 20) {
	        m_SubTask = 0;
	        m_PaintTask = 0;
	        m_MainTask = m_NextTask;
	        System.gc();
	      }
	      break;
	    }
	  }
	public void paint(Graphics g) {
		FPS_frameCnt+=1;
		m_PaintFrameCount = ((m_PaintFrameCount + 1) % 100000);
		g.setFont(m_BioCtrl.m_Font);
		if (pause) {
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			g.drawString("游戏暂停中", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);

			g.drawString("按5键继续", screenWidth / 2, 80, Graphics.TOP | Graphics.HCENTER);

			return;
		}
		if (!m_TskChangeFlg) {
			m_TskChangeFlg = true;
			return;
		}

		switch (m_PaintTask) {
		case 21:
			Paint_PlayerSelect(g);
			break;
		case -2:
			paintMelvinorLogo(g);
			break;
		case -3:
			paintMelvinorAdd(g);
			break;
		case 1:
			Paint_Title(g);
			break;
		case 2:
			Paint_Menu(g);
			break;
		case 3:
			Paint_Option(g);
			break;
		case 4:
			Paint_MisGame(g);
			break;
		case 5:
			paint_wipe(g);
			break;
		case 6:
			Paint_MissionSel(g);
			break;
		case 7:
			Paint_ItemSel(g);
			break;
		case 8:
			Paint_MisStatus(g);
			break;
		case 17:
			switch (m_PaintSubTask) {
			case 0:
				Paint_Records(g);
				break;
			case 1:
				Paint_Records2(g);
			}

			break;
		case 16:
			Paint_ItemGet(g);
			break;
		case 10:
			Paint_MisMenu(g);
			break;
		case 11:
			Paint_InitLoad(g);
			break;
		case 12:
			Paint_Hyouka(g);
			break;
		case 13:
			Paint_MisStory(g);
			break;
		case 14:
			Paint_WeponSel(g);
			break;
		case 15:
			Paint_ItemList(g);
			break;
		case 18:
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			m_BioCtrl.D_CgFontCentered(g, m_BioData.text[282], 6, 0);
			paintAbout(g);
			break;
		case 200:
			paintExitConfirm(g);
			break;
		case 19:
			Paint_MoveFolData(g);
			break;
		case 201:
		    paintDebugScreen(g);
		    break;

		case 98:
		case 100:
			break;
		default:
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			clearScreen();
		}
		if (m_PaintTask != 201) {
        	paintSoftkeyLabels(g);
		 }
	}
	private void clearScreen() {
	    this.controlScrollTopLine = 0;
	    this.missionHeaderScrollTime = -20;
	}
	public void Paint_InitLoad(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		
		int centerYPos = (screenHeight - 14) / 2;
		
		g.setColor(0xFFFFFF);
		drawStringCentered(g, m_BioData.text[0], centerYPos - m_BioCtrl.lineHeight - 4);
		
		g.setColor(0x4D4D4D);
		g.fillRect(60, centerYPos, 120, 14);
		g.setColor(0xFF0000);
		g.fillRect(60, centerYPos, 40 * m_Count, 14);
	}

}
