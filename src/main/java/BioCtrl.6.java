import com.melvinor.mascotcapsule.ActionTable;
import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants 
{
	public BioCanvas m_BioCanvas;
	public ActionTable[] m_3D_Act = new ActionTable[10];
	public AffineTrans[] m_3D_Trans = new AffineTrans[10];
	public AffineTrans m_DrawTrans = new AffineTrans();
	public AffineTrans m_3D_ViwTrans = new AffineTrans();
	public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
	public int[] m_Ch_Model;
	public int[] m_Ch_Type;
	public int[] m_Ch_Hp;
	public Vector3D[] m_Ch_Pos;
	public int[] m_Ch_Rot;
	public int[] m_Rw_CharId;
	private int[] m_Rw_ActTask;
	private int[] m_Rw_ChTask;
	public int[] m_Rw_ActNo;
	public int[] m_Rw_ActFrame;
	public boolean[] m_Rw_IsFlg;
	public boolean[] m_Rw_ActRepFlg;
	public boolean[] m_Rw_ActEndFlg;
	public boolean[] m_Rw_ActSpeedUp;
	public byte[] m_Rw_DmgState;
	public AffineTrans[] m_Rw_Trans;
	public int[] m_Rw_HitType;
	public int[] m_Rw_HitNum;
	public int[] m_Rw_HitActFrame;
	public int[] m_Rw_YHosei;
	public boolean[] m_Itm_DrawFlg;
	public boolean[] m_Itm_IsFlg;
	public Vector3D[] m_Itm_Pos;
	public byte m_Itm_Max;
	public byte m_Itm_Count;
	public int[] m_Itm_YHosei;
	public boolean m_Mi_ClearFlg;
	public boolean m_Mi_FailFlg;
	public boolean m_Mi_VibFlg;
	public byte m_Mi_VibCount;
	public byte m_Sta_Status;
	public int m_RandP;
	public boolean m_DataLoadFlg;
	public int m_OderIntrType;
	public int m_MainTask;
	public int m_PaintTask;
	public int m_SubTask;
	public int m_LoadBackMainTask;
	public int m_LoadBackSubTask;
	public boolean m_OneSecFlg;
	public boolean m_MainBrakeFlg;
	public boolean m_TskChangeFlg;
	public int m_PlDataNo;
	public int m_b_PlDataNo;
	public int m_PlMutekiTime;
	public boolean m_MisTimeCountFlg;
	public boolean m_MisPlayStopFlg;
	public int m_Sit_ActNo;
	public int m_Sit_ActFrame;
	public int m_Sit_PosX;
	public int m_Sit_PosY;
	public int m_Sit_PosZ;
	public boolean m_Sit_DrawFlg;
	public boolean m_Sit_ActStopFlg;
	public boolean m_Sit_ActEndFlg;
	public int m_RoomPosNo;
	public int m_ChangeRoomType;
	Random m_Rand;
	Font m_Font;
	public boolean m_DrawMessFlg;
	public boolean m_RepDrawMessFlg;
	public byte m_DrawMessCount;
	public String m_DrawMessStr1;
	int m_MisSettingCnt;
	int m_MisDrawSettingCnt;
	int m_MisMaxSettingCntMax;
	private Graphics3D graphics3D;
	private Camera camera;
	private Light light;
	private Background background;
	Transform camTransform;
	
	private static Mesh roomOverlayMesh;
	
    public boolean M_Action(int device_KeyTrg, int device_Key) {
		int rw_no;
		int ch_id;
		if((device_KeyTrg & 0x20000) != 0) {
		    m_MainTask = 8;
		    m_PaintTask = 0;
		    m_TskChangeFlg = false;
		    m_SubTask = 0;
		    return true;
		}else {
		    for(rw_no=0; rw_no < 4; rw_no++) {
		    	m_RandP= Math.abs(m_Rand.nextInt());
				if(m_Rw_IsFlg[rw_no]) {			
		            ch_id = m_Rw_CharId[rw_no];
		            Ch_ActionProc(rw_no, ch_id, device_KeyTrg, device_Key);
					if(m_ChangeRoomType > 0 || m_MainBrakeFlg) {
						MissionFailCheck();
					    if(!(m_Mi_FailFlg))	MissionClrCheck();
					    if(m_Mi_FailFlg || m_Mi_ClearFlg) {
					    	m_DrawMessFlg = false;
						    m_MainTask = 5;
							m_PaintTask = 3;
						    m_TskChangeFlg = false;
						    m_SubTask = 0;
						    m_Mi_VibFlg = false;
						    m_Mi_VibCount = 0;
						    return true;
					    }
					    if(m_ChangeRoomType > 0) {
						    if(SetBgChangeCheck(m_RoomPosNo, m_ChangeRoomType)) {
							    m_MainTask = 10;
								m_PaintTask = 0;
							    m_SubTask = 0;
							    m_TskChangeFlg = false;
							}else m_ChangeRoomType = 0;
						}
					    m_MainBrakeFlg = false;
					    return true;	
					}
					Ch_MoveYPosHosei(rw_no, ch_id);
					if(m_Ch_Rot[ch_id] < 0) m_Ch_Rot[ch_id] += 4096;
					else if(m_Ch_Rot[ch_id] >= 4096) m_Ch_Rot[ch_id] -= 4096;
			    }
		    }
		
		    Ch_RoomCtr();
		    if(m_OneSecFlg) {
				if((m_Sta_Status == 4 || m_Sta_Status == 5) && m_Ch_Hp[0] > 0) m_Ch_Hp[0]--;
				m_OneSecFlg = false;
				for(rw_no=0; rw_no < 4; rw_no++) {
					if(m_Rw_IsFlg[rw_no]) {
						m_3D_CalVec.x = m_Rw_Trans[rw_no].m00;
						m_3D_CalVec.y = m_Rw_Trans[rw_no].m01;
						m_3D_CalVec.z = m_Rw_Trans[rw_no].m02;
						try{
							m_3D_CalVec.unit();
							m_Rw_Trans[rw_no].m00 = m_3D_CalVec.x;
						    m_Rw_Trans[rw_no].m02 = m_3D_CalVec.z;
					    }catch (Exception e1){}
						m_3D_CalVec.x = m_Rw_Trans[rw_no].m20;
						m_3D_CalVec.y = m_Rw_Trans[rw_no].m21;
						m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
						try{
							m_3D_CalVec.unit();
							m_Rw_Trans[rw_no].m20 = m_3D_CalVec.x;
						    m_Rw_Trans[rw_no].m22 = m_3D_CalVec.z;
					    }catch (Exception e1){}
				    }
     			}
			}
			MissionFailCheck();
		    if(!(m_Mi_FailFlg))	MissionClrCheck();
		    if(m_Mi_FailFlg || m_Mi_ClearFlg) {
		    	m_DrawMessFlg = false;
			    m_MainTask = 5;
				m_PaintTask = 3;
			    m_TskChangeFlg = false;
			    m_SubTask = 0;
			    m_Mi_VibFlg = false;
			    m_Mi_VibCount = 0;
			    return true;
		    }
		}
		return true;
	}
    
    public boolean M_MessDraw(int device_KeyTrg, int DeviceKey) {
		if((device_KeyTrg & 0x10000) != 0) {
			m_MisTimeCountFlg = true;
			m_MisPlayStopFlg = false;
			m_RepDrawMessFlg = false;
			m_MainTask = 4;
			m_SubTask = 0;
			m_OderIntrType = 4;
		}
		return true;
	}
    
	public boolean M_MisionMenu(int device_KeyTrg, int device_Key) {
		switch(m_SubTask) {
		case 0:
			m_Mi_VibFlg = false;
			m_Mi_VibCount = 0;
		    m_OderIntrType = 2;
			m_SubTask ++;
			break;
		case 1:
		    if(m_OderIntrType == 0) m_SubTask ++;
		    break;
		case 2:
			if(m_Rw_ActTask[0] == 1)
		          m_Rw_ChTask[0] = 0;
			m_MainTask = 4;
			m_PaintTask = 1;
			m_DataLoadFlg = false;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_OderIntrType = 4;
			break;
		}
		System.gc();
		return true;
	}
	public boolean M_State(int device_KeyTrg, int device_Key) {
		switch(m_SubTask) {
		case 0:
			m_Mi_VibFlg = false;
			m_Mi_VibCount = 0;
			m_DataLoadFlg = true;
		    m_OderIntrType = 1;
			m_b_PlDataNo = m_PlDataNo;
			m_SubTask ++;
			break;
		case 1:
			if(m_OderIntrType == 0) {
				if(m_b_PlDataNo == m_PlDataNo) m_SubTask ++;
				else {
					m_MisDrawSettingCnt = 0;
					m_MisDrawSettingCnt = 0;
					m_MisMaxSettingCntMax = 31;
					m_LoadBackMainTask = m_MainTask;
					m_LoadBackSubTask = 2;
					m_MainTask = 9;
					m_SubTask = 0;
					m_MisSettingCnt = 0;
					m_MisDrawSettingCnt = 0;
				}
			}
			break;
		case 2:
			m_Rw_ActNo[0] = GetActionNo(0, 0, 0);
			m_DataLoadFlg = false;
			m_MainTask = 4;
			m_PaintTask = 1;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_MisMaxSettingCntMax = 0;
			m_MisDrawSettingCnt = 0;
			m_OderIntrType = 4;
			break;
		}
		System.gc();
		return true;
	}
	public void D_Game_JSR184(Graphics g)
	{
		int animationFrame = 0;
		graphics3D.bindTarget(g);
		graphics3D.setViewport(0, 40, 240, 180);
		graphics3D.clear(background);
		graphics3D.setCamera(camera, camTransform);

		graphics3D.resetLights();
		graphics3D.addLight(light, camTransform);
		
		// Room overlay transform
		try {
			Transform roomObjTrans = new Transform();
			roomObjTrans.postTranslate(m_3D_Trans[5].m03 / 409.6f, m_3D_Trans[5].m13 / 409.6f, m_3D_Trans[5].m23 / 409.6f);
			
			roomObjTrans.postScale(0.012f, 0.012f, 0.012f);
			
			// Characters
			try {
				for (int i = 0; i < 4; i++) {
					if (m_Rw_IsFlg[i]) {
						int id = m_Rw_CharId[i];
						int m_id = m_Ch_Model[id];
						m_DrawTrans.m00 = m_Rw_Trans[i].m00;
						m_DrawTrans.m01 = m_Rw_Trans[i].m01;
						m_DrawTrans.m02 = m_Rw_Trans[i].m02;
						m_DrawTrans.m10 = m_Rw_Trans[i].m10;
						m_DrawTrans.m11 = m_Rw_Trans[i].m11;
						m_DrawTrans.m12 = m_Rw_Trans[i].m12;
						m_DrawTrans.m20 = m_Rw_Trans[i].m20;
						m_DrawTrans.m21 = m_Rw_Trans[i].m21;
						m_DrawTrans.m22 = m_Rw_Trans[i].m22;

						m_DrawTrans.m03 = m_Ch_Pos[id].x;
						m_DrawTrans.m13 = m_Ch_Pos[id].y + m_Rw_YHosei[i];
						m_DrawTrans.m23 = m_Ch_Pos[id].z;

						// draw = view * world
						m_DrawTrans.multiply(m_3D_ViwTrans, m_DrawTrans);
						
						if (m_Rw_ActNo[i] >= 0) {

							if (m_Rw_CharId[i] != 0
									&& (m_Ch_Type[m_Rw_CharId[i]] == 4
											|| m_Ch_Type[m_Rw_CharId[i]] == 5)) {

								m_id = 9;
							}

							if (m_id == 1)

								animationFrame = (m_3D_Act[m_id]
										.getFrameValue(m_Rw_ActNo[i],
												m_Rw_ActFrame[i]) * 50 / 3);
							else if (m_id == 9)

								animationFrame = (m_3D_Act[9].getFrameValue(
										m_Rw_ActNo[i], m_Rw_ActFrame[i]) * 50 / 3);
							else
								animationFrame = (m_3D_Act[m_id]
										.getFrameValue(m_Rw_ActNo[i],
												m_Rw_ActFrame[i]) * 100 / 3);
							
							if (!(m_MisPlayStopFlg)) {
								if (m_Rw_ActSpeedUp[i]) {
									m_Rw_ActFrame[i]+= 2;
								} else {
									m_Rw_ActFrame[i]++;
								}
								
								if (m_Rw_ActFrame[i]*65536 > m_3D_Act[m_id]
										.getNumFrame(m_Rw_ActNo[i])) {
									if (m_Rw_ActRepFlg[i]) {
										m_Rw_ActFrame[i] = 0;
									} else {
										m_Rw_ActFrame[i] = m_3D_Act[m_id]
												.getNumFrame(m_Rw_ActNo[i])/65536;
										m_Rw_ActEndFlg[i] = true;
									}
								}
							}
						}
				
						// Character types 4 and 5 are drawn with model 4
						if (m_Ch_Type[m_Rw_CharId[i]] == 4
								|| m_Ch_Type[m_Rw_CharId[i]] == 5) {

							m_id = 4;
						}

						if (m_id == 0 || m_id == 1 || m_id == 4 || m_id == 3) {
							drawM3GFigure(graphics3D, 0, m_id, m_DrawTrans,
									0.012f, animationFrame);
						} else {
							if (m_id == 2) {

								drawM3GFigure(graphics3D, 0, m_id, m_DrawTrans,
										0.0024f, animationFrame);
							}

							else {
								drawM3GFigure(graphics3D, 0, 0, m_DrawTrans,
										0.012f, -1);
							}
						}
					}
				}
			}catch (Exception e1) {
					m_BioCanvas.printException("D_Game PART 2: "+ e1.toString());

				}
				// Items
				if(m_Itm_Count > 5)
				{
					for(int i=0; i<m_Itm_Max; i++)
					{
						if(m_Itm_IsFlg[i] && m_Itm_DrawFlg[i])
						{
							m_3D_Trans[6].m03 = m_Itm_Pos[i].x;
					    	m_3D_Trans[6].m13 = m_Itm_Pos[i].y + m_Itm_YHosei[i];
					    	m_3D_Trans[6].m23 = m_Itm_Pos[i].z;
					    	
							m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[6]);
					
							drawM3GFigure(graphics3D, 1, 1, m_DrawTrans, 0.003f, -1);
						}
					}
					m_Itm_Count = 0;
				}
				if(!(m_MisPlayStopFlg)) m_Itm_Count++;
				
			
				// Hit effects
				for(int id=0;id<4;id++){
					if(m_Rw_HitNum[id] > 0){
						for(int i=0;i<m_Rw_HitNum[id];i++){
							if((i == 0 && m_Rw_HitActFrame[id] < 6) || 
									(i == 1 && (m_Rw_HitActFrame[id] >= 2 && m_Rw_HitActFrame[id] < 8)) || 
									(i == 2 && (m_Rw_HitActFrame[id] >= 4 && m_Rw_HitActFrame[id] < 10))){
								m_3D_Trans[7].m03 = m_Ch_Pos[m_Rw_CharId[id]].x;
					    		m_3D_Trans[7].m13 = m_Ch_Pos[m_Rw_CharId[id]].y
									+ BioData.m_CharSintyoList[m_Ch_Type[m_Rw_CharId[id]]][m_Rw_DmgState[id]] + (i*60);
					    		m_3D_Trans[7].m23 = m_Ch_Pos[m_Rw_CharId[id]].z;
					    		m_3D_Trans[7].m00 = m_3D_Trans[6].m00 * m_Rw_HitType[id]/10;
					    		m_3D_Trans[7].m11 = m_3D_Trans[6].m11 * m_Rw_HitType[id]/10;
					    		m_3D_Trans[7].m22 = m_3D_Trans[6].m22 * m_Rw_HitType[id]/10;
					    		
					    		m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[7]);
					    		
					    		animationFrame = m_3D_Act[7].getFrameValue(0, (m_Rw_HitActFrame[id]-(i*2)))*100/3;
					    		
								drawM3GFigure(graphics3D, 0, 6, m_DrawTrans, 0.0035f, animationFrame);
							}
						}
						if(!(m_MisPlayStopFlg)) m_Rw_HitActFrame[id]++;
						if((m_Rw_HitActFrame[id]-((m_Rw_HitNum[id]-1)*2))*65536 > m_3D_Act[7].getNumFrame(0)){
							m_Rw_HitNum[id] = 0;
							m_Rw_HitActFrame[id] = 0;
						}
					}
				}

			if (roomOverlayMesh != null) {
				graphics3D.render(roomOverlayMesh, roomObjTrans);
			}
				if (m_Sit_DrawFlg) {
					m_3D_Trans[6].m03 = m_Sit_PosX;
					m_3D_Trans[6].m13 = m_Sit_PosY;
					m_3D_Trans[6].m23 = m_Sit_PosZ;

					m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[6]);
					if (m_Sit_ActFrame*65536 < m_3D_Act[6].getNumFrame(m_Sit_ActNo)) {
						animationFrame = m_3D_Act[6].getFrameValue(m_Sit_ActNo,
								m_Sit_ActFrame) * 100 / 3;
					}
					if (m_MisPlayStopFlg == false && m_Sit_ActStopFlg == false) {
						m_Sit_ActFrame++;
						if (m_Sit_ActFrame*65536 > m_3D_Act[6].getNumFrame(m_Sit_ActNo)) {
							m_Sit_ActFrame = 0;
						}
					}
					drawM3GFigure(graphics3D, 0, 5, m_DrawTrans, 0.003f,
							animationFrame);

					m_Sit_ActEndFlg = true;
				}
				if (m_MisPlayStopFlg == false) {
					if (m_PlMutekiTime > 0)
						m_PlMutekiTime--;
				}
			} catch (Exception e) {
				m_BioCanvas.printException("D_Game Error: " + e.toString());
			}
		graphics3D.releaseTarget();
	}

	 public void D_MissionMessage(Graphics g) {
		if(m_DrawMessFlg) {
			g.setColor(0xffffff);
			m_BioCanvas.drawStringWrappedCentered(g, m_DrawMessStr1, 224, m_BioCanvas.screenWidth-12);

			if(!(m_RepDrawMessFlg)) {
				m_DrawMessCount--;
				if(m_DrawMessCount <= 0) m_DrawMessFlg = false;
			}
		}
	}
	
    public void D_CgFont(Graphics g, String str, int pos_x, int pos_y, int d_type){
    	g.setClip(0, 0, m_BioCanvas.screenWidth, m_BioCanvas.screenHeight);
		switch(d_type) {
		    case 0:
		    case 2:
		    case 3:
		    	g.setColor(0xe8e8d8);
			    break;
		    case 1:
		    case 4:
		    case 5:
			   	g.setColor(0x888880);
			   	break;
		    case 6:
		    	g.setColor(0xff0000);
			    break;
		}
		g.drawString( str, pos_x, pos_y, 0 );
	}

	public void D_CgFontCentered(Graphics g, String str, int pos_y, int d_type ){
		int stringWidth = D_CgFontGetWidth(str, d_type);
		D_CgFont(g, str, (m_BioCanvas.screenWidth - stringWidth) / 2, pos_y, d_type );
	}

	public int D_CgFontGetWidth(String str, int d_type){
		return m_Font.stringWidth(str);
	}
    public void D_CgFontCenteredWrapped(Graphics g, String str, int pos_y, int d_type,  int maxWidth ){
        int [] size_tbl = { 16, 16, 8, 8, 8, 8};
        // Text without a space cannot be split and is drawn on one line
        if( D_CgFontGetWidth( str, d_type ) > maxWidth && str.lastIndexOf(' ') >= 0 ) {
        	int spacePos = str.lastIndexOf(' ');
        	D_CgFontCentered( g, str.substring(0, spacePos), pos_y, d_type );
        	D_CgFontCentered( g, str.substring(spacePos+1, str.length()), pos_y + size_tbl[d_type] + 2, d_type );
        } else {
        	D_CgFontCentered( g, str, pos_y, d_type );
        }
    }
    
    public void DrawNumberCentered(Graphics g, int num, int posy, int d_type, int keta_num){
    	
		int [] size_tbl = { 16, 16, 16, 8, 8};	
    	int stringWidth = keta_num * size_tbl[d_type];
    	DrawNumber(g, num, (m_BioCanvas.screenWidth - stringWidth) / 2, posy, d_type, keta_num);
    }
}
