import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;
import java.util.Random;

public final class BioCtrl implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants,BioSystemConstants{

	public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
	public Vector3D m_Atari_Vec3 = new Vector3D(0, 0, 0);

	public boolean[] m_Ch_IsFlg;
	public boolean[] m_Ch_DrawFlg;

	public int[] m_Ch_DataNo;
	public int[] m_Ch_Type;
	public int[] m_Ch_Hp;
	public int[] m_Ch_Trg;
	public boolean[] m_Ch_RwEntryFlg;
	public int[] m_Ch_Room;
	public int[] m_Ch_BgMoveCnt;
	public boolean[] m_Ch_TuisekiFlg;
	
	public Vector3D[] m_Ch_Pos;
	public int[] m_Ch_Rot;
	public byte[] m_Ch_Num;
	public byte[] m_Ch_WaitTime;
		
	public int[] m_Rw_CharId;		// Char_ID

	private int[] m_Rw_ActTask;
	private int[] m_Rw_ChTask;

	public int[] m_Rw_ActNo;
	public int[] m_Rw_ActFrame;
	public byte[] m_Rw_DefAiId;

	public boolean[] m_Rw_IsFlg;
	public boolean[] m_Rw_ActEndFlg;
	public byte[] m_Rw_State;
	public byte[] m_Rw_AtkState;
	public byte[] m_Rw_DmgState;

	public int[] m_Rw_ActCancelP;

	public AffineTrans[] m_Rw_Trans;

	private int[] m_Rw_AtkWaitTime;
	private boolean[] m_Rw_AtkHitFlg;
	
	private int[] m_Rw_Data; // 計算用
	private int[] m_Rw_Count; // 計算用

	public int[] m_Rw_EntryWait;
	public int[] m_Rw_YHosei;

	public boolean[] m_Itm_DrawFlg;
	public boolean[] m_Itm_IsFlg;
	public Vector3D[] m_Itm_Pos;
	public byte[] m_Itm_Atb;
	public int[] m_Itm_IsRoom; 
	public byte m_Itm_Max;
	public int[] m_Itm_YHosei; 

	public byte[] m_Mi_EnNumIsBg; 
	public boolean[] m_Mi_SiminIsBg; 

	public boolean m_Mi_VibFlg; 
	public byte m_Mi_VibCount; 
	public boolean m_Mi_VibRoomChgFlg; 

	public byte[] m_Sta_Item; 

	BioData m_BioData;
	public int m_RandP;
	public boolean m_OneSecFlg;
	public int m_IsRoomNo;
	public int m_MissionChMax;

	public int[] m_BgMoveChId;
	public int m_BgMoveChNum;

	public int[][] m_NaviIcon;

	Random m_Rand;

	public void Ch_CmAtk_Tu(int rw_no,int ch_id){
		
		int a_AttackId = -1;
		
		switch(m_Rw_AtkState[rw_no]){

			case 7:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);
					m_Rw_ChTask[rw_no]++;
					m_Rw_AtkHitFlg[rw_no] = false;
				case 1:
					a_AttackId = 7;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
				break;

			case 8:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					if(m_Rw_ActFrame[rw_no] > 9){
						m_Rw_Count[rw_no] = 0;
						m_Rw_ChTask[rw_no]++;
					}else{
						break;
					}
				case 2:
					a_AttackId = 8;
					m_Rw_Count[rw_no]++;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}

				if((m_Rw_ChTask[rw_no] == 1)
						|| ((m_Rw_ChTask[rw_no] == 2) && (m_Rw_Count[rw_no] < 23))){
					//■移動
					m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
					m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
					m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
					try{
						m_3D_CalVec.unit();
					}catch(Exception e){
					}
					
					int move_x,move_z;

					if(m_Rw_ChTask[rw_no] == 1){
						move_x = m_3D_CalVec.x * 160 >> 12;
						move_z = m_3D_CalVec.z * 160 >> 12;
					}else{
						move_x = m_3D_CalVec.x * 80 >> 12;
						move_z = m_3D_CalVec.z * 80 >> 12;
					}

					m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
					m_3D_CalVec.y = 0;
					m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;
					
					if(!MoveCheck(rw_no,ch_id,m_Ch_Pos[ch_id],m_3D_CalVec)){
						//移動可能
						//座標計算
						m_Ch_Pos[ch_id].x += move_x;
						m_Ch_Pos[ch_id].z += move_z;
					}else{
						m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
						m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
					}
				}
				break;

			case 9:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 35;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 2);
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					a_AttackId = 9;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
				break;

			case 10:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 3);
					m_Rw_Data[rw_no] = 0;
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					{
						int my_dot = Ch_GetTrgRot(rw_no,m_Ch_Pos[ch_id],m_Ch_Pos[m_Ch_Trg[ch_id]]);
						int a_dis = Ch_Distance(ch_id,m_Ch_Trg[ch_id]);

						if((m_Ch_Trg[ch_id] ==  0)
							&& Ch_EnAttack_Search(3,7,m_Rw_ActFrame[rw_no],my_dot,a_dis)){

							Ch_SetDamage(rw_no ,m_Ch_Trg[ch_id],10);
							if(m_Rw_DmgState[0] == 10){
								m_Rw_Data[rw_no] = 1;
							}
						}
						if((m_Rw_Data[rw_no] > 0)
								&& (m_Rw_DmgState[0] != 10)
								&& (m_Ch_Hp[m_Ch_Trg[ch_id]] >= 0)){	// レオンに攻撃が当たった
							m_Rw_Count[rw_no] = 0;
							m_Rw_ChTask[rw_no]++;
						}else if(m_Rw_ActEndFlg[rw_no]
						         && m_Rw_Data[rw_no] == 0){
							m_Rw_ChTask[rw_no] = 99;
						}
					}
					break;
				case 2:
					m_Rw_Count[rw_no]++;
					if(m_Rw_Count[rw_no] > 4){
						m_Rw_Count[rw_no] = 0;
						m_Rw_ChTask[rw_no] = 0;
						m_Rw_ActTask[rw_no] = 11;
					}
					break;
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] =8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
			break;
		}

		if(a_AttackId >= 0){
			for(int tr_rw_no=0;tr_rw_no<4;tr_rw_no++){
				if(m_Rw_IsFlg[tr_rw_no]
				                     && (m_Rw_CharId[tr_rw_no] != ch_id)){

					int my_dot = Ch_GetTrgRot(rw_no,m_Ch_Pos[ch_id],m_Ch_Pos[m_Rw_CharId[tr_rw_no]]);
					int a_dis = Ch_Distance(ch_id,m_Rw_CharId[tr_rw_no]);

					if(Ch_EnAttack_Search(3,a_AttackId,m_Rw_ActFrame[rw_no],my_dot,a_dis)){
						//■敵から兄貴に攻撃が当たった
						Ch_SetDamage(rw_no ,m_Rw_CharId[tr_rw_no],a_AttackId);

						//■当たり判定
						m_Rw_AtkHitFlg[rw_no] = true;
					}
				}
			}
		}

	}

	
	public void Ch_RoomCtr(){
		int s,p,i,j;

		for(i=0;i<15;i++){
			m_Mi_SiminIsBg[i] = false;
			m_Mi_EnNumIsBg[i] = 0;
		}

		for(s = 1;s<m_MissionChMax;s++){
			if(!m_Ch_IsFlg[s]){
				continue;
			}
			if(m_Ch_Room[s] == m_IsRoomNo){
				if(m_Ch_WaitTime[s] > 0){
					m_Ch_WaitTime[s]--;
				}
			}else if((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 2)
						||(BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 3)
						||(BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 4)){
				
				if(m_Ch_Trg[s] >= 0){
					if(m_OneSecFlg){
						m_Ch_BgMoveCnt[s]++;
					}
					if(m_Ch_BgMoveCnt[s] > BioData.m_MoveAreaBgSpd[m_Ch_Type[s]]){
							
						if(((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 2)
								|| (BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 3))
								&& !GetMissionMoveArea(5,m_Ch_Room[s])){

							m_Ch_BgMoveCnt[s] = 0;
						}else if((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 4) && (!m_Ch_RwEntryFlg[s])){
							m_Ch_BgMoveCnt[s] = 0;
						}else{
							int k_pos = m_BioData.m_MoveAreaBgTbl[m_Ch_Room[s]][m_IsRoomNo];
							
							m_Ch_Pos[s].x = BioData.m_KirikaePointData[k_pos][1];
							m_Ch_Pos[s].y = 0;
							m_Ch_Pos[s].z = BioData.m_KirikaePointData[k_pos][3];
							m_Ch_Room[s] = BioData.m_KirikaePointData[k_pos][0];
							m_Ch_BgMoveCnt[s] = 0;
							m_Ch_TuisekiFlg[s] = true;
							m_Ch_Rot[s] = BioData.m_KirikaePointData[k_pos][6];
						} 
					}
				}
			}
		}

		for(s = 1;s<m_MissionChMax;s++){
			if(!m_Ch_IsFlg[s]){
				continue;
			}
			
			if((m_Ch_Type[s] == 4)
					|| (m_Ch_Type[s] == 5)){
				if((m_Ch_Hp[s] > 0)
						|| (m_Ch_Num[s] > 0)){
					m_Mi_SiminIsBg[m_Ch_Room[s]] = true;
				}
			}else{
				m_Mi_EnNumIsBg[m_Ch_Room[s]]++;
			}
		}

		for(s = 1;s<4;s++){
			if(!m_Rw_IsFlg[s]){
				if(m_Rw_EntryWait[s] <= 0){
					if(m_BgMoveChNum > 0){
						m_BgMoveChNum--;
						SetRoomEntry(s,m_BgMoveChId[m_BgMoveChNum]);
						
						for(i=0;i<4;i++){
							m_Rw_EntryWait[i] = 30 + m_RandP %  50;
						} 
						continue;
					}
					
					for(p=1;p<m_MissionChMax;p++){
						if(!m_Ch_IsFlg[p] || (m_Ch_Room[p] != m_IsRoomNo) || (m_Ch_WaitTime[p] > 0)){
							continue;
						}
						
						for(i=0;i<4;i++){
							if(m_Rw_IsFlg[i] && (m_Rw_CharId[i] == p)){
								break;
							}
						}
						if(i<4){
							continue;
						}

						SetRoomEntry(s,p);
						
						if(m_Ch_TuisekiFlg[p]
						                   && ((BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 2)
						                		   ||(BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 3)
						                		   ||(BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 4))){
							Ch_MoveYPosHosei(s,p);
							break;
						}
						
						if((m_Rw_DefAiId[s] != 6)
								&& (m_Rw_DefAiId[s] != 7)
								&& (m_Rw_DefAiId[s] != 8)
								&& (m_Rw_DefAiId[s] != 9)
								&& (m_Rw_DefAiId[s] != 4)
								){
							m_Rw_DefAiId[s] = 7;
							m_Rw_ActNo[s] = GetActionNo(s, 1, 0);
						}
						
						if((m_Rw_DefAiId[s] != 6)
								&& (m_Rw_DefAiId[s] != 8)){
							
							// 出現ポイントは最も遠い点か、ランダムに選んだ点
							int a_Kyori[] = new int[3];
							int a_PosNo[] = new int[3];
							int a_PosNum = 0;
							int a_DecNo = 0;

							for(j=0;j<BioData.m_KirikaePointData.length;j++){
								if((BioData.m_KirikaePointData[j][0] == m_IsRoomNo)
										&& (BioData.m_KirikaePointData[j][7] == 1)){
									
									a_PosNo[a_PosNum] = j;
									
									int x = BioData.m_KirikaePointData[j][1] - m_Ch_Pos[0].x;
									int z = BioData.m_KirikaePointData[j][3] - m_Ch_Pos[0].z;
									
									a_Kyori[a_PosNum] = Util3D.sqrt(x * x + z * z);
									a_PosNum++;
								}
								if(a_PosNum >= 3){
									break;
								}
							}
							
							for(j=1;j<a_PosNum;j++){
								if(a_Kyori[j] > a_Kyori[a_DecNo]){
									a_DecNo = j ;
								}
							}
							if((m_RandP % 30) >= 15){
								a_DecNo = m_RandP % a_PosNum;
							}
							
							m_Ch_Pos[p].x = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][1];
							m_Ch_Pos[p].y = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][2];
							m_Ch_Pos[p].z = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][3];
							
							Ch_MoveYPosHosei(s,p);
							
						}
						
						for(i=0;i<4;i++){
							m_Rw_EntryWait[i] = 30 + m_RandP % 30;
							m_RandP = Math.abs(m_Rand.nextInt());
						} 
						break;
					}
				}else{
					m_Rw_EntryWait[s]--;
				}
			}
		}

		for(s=0;s<m_Itm_Max;s++){
			if(!m_Itm_IsFlg[s]){
				continue;
			}
			if((m_Itm_Atb[s] > 0)
					&& m_Ch_IsFlg[m_Itm_Atb[s]]){
				if(m_Ch_Hp[m_Itm_Atb[s]] > 0){
					m_Itm_IsRoom[s] = m_Ch_Room[m_Itm_Atb[s]];
					if(m_Ch_DrawFlg[m_Itm_Atb[s]]){
						m_Itm_DrawFlg[s] = true;
						m_Itm_Pos[s].x = m_Ch_Pos[m_Itm_Atb[s]].x;
						m_Itm_Pos[s].y = m_Ch_Pos[m_Itm_Atb[s]].y + BioData.m_CharSintyoList[m_Ch_Type[m_Itm_Atb[s]]][3];
						m_Itm_Pos[s].z = m_Ch_Pos[m_Itm_Atb[s]].z;
						
						for(i=0;i<4;i++){
							if(m_Rw_IsFlg[i] && (m_Rw_CharId[i] == m_Itm_Atb[s])){
								if((m_Rw_State[i] == 6) || (m_Rw_State[i] == 10)){
									m_Itm_DrawFlg[s] = false;
								}else if(m_Rw_State[i] == 7){
									m_Itm_Pos[s].y = 0;
								}
								m_Itm_YHosei[s] = m_Rw_YHosei[i];
								break;
							}
						}
						
					}
				}else if((m_Ch_Hp[m_Itm_Atb[s]] <= 0)
						&& (m_Itm_Pos[s].y > 0)){
					m_Itm_Pos[s].y -= 40;
					if(m_Itm_Pos[s].y < 0){
						m_Itm_Pos[s].y = 0;
					}
				}				
			}
		}
		
		for(i=0;i<2;i++){
			if(CheckNaviDraw(i)){
				m_NaviIcon[i][0] = CheckNaviType(m_NaviIcon[i][1]);
				if((m_Sta_Item[0] != 12) && ((m_NaviIcon[i][0] == 3)
						|| (m_NaviIcon[i][0] == 4)
						|| (m_NaviIcon[i][0] == 5))){
					m_NaviIcon[i][0] = 2;
				}
			}else{
				m_NaviIcon[i][0] = -1;
			}
		}

		if(m_Mi_VibFlg){
			if(m_Mi_VibCount > 0){
				m_Mi_VibCount--;
			}else{
				m_Mi_VibFlg = false;
				m_Mi_VibRoomChgFlg = false;
			}
		}
		
	}
	
	public void Ch_MoveYPosHosei(int rw_no,int ch_id){

		if(m_IsRoomNo == 6){
			if((m_Ch_Pos[ch_id].x >= -100)
					&& (m_Ch_Pos[ch_id].x < 500)
					&& (m_Ch_Pos[ch_id].z >= 457)){
				m_Rw_YHosei[rw_no] = m_Ch_Pos[ch_id].z - 457;
			}else{
				m_Rw_YHosei[rw_no] = 0;
			}
		}else if(m_IsRoomNo == 10){
			if((m_Ch_Pos[ch_id].x >= 0)
					&& (m_Ch_Pos[ch_id].x < 650)
					&& (m_Ch_Pos[ch_id].z >= 3400)){
				m_Rw_YHosei[rw_no] = (3400 - m_Ch_Pos[ch_id].z) / 2;
			}else{
				m_Rw_YHosei[rw_no] = 0;
			}
		}
	}
	
}
