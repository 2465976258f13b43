import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

public final class BioCtrl 
	implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants
{
	public int[]	 m_Ch_DataNo;
	public int[]	 m_Ch_Type;
	public int[]     m_Ch_Hp;
	public int[]	 m_Ch_Trg;
	public boolean[] m_Ch_DmgFlg;
	public int[]     m_Ch_Room;
	public Vector3D[]m_Ch_Pos;
	
	public int[]	 m_Rw_CharId;
	public int[]	 m_Rw_ActNo;
	public int[]	 m_Rw_ActFrame;
	public boolean[] m_Rw_IsFlg;
	public boolean[] m_Rw_ActRepFlg;
	public boolean[] m_Rw_ActEndFlg;
	public boolean[] m_Rw_ActSpeedUp;
	public boolean[] m_Rw_CanAtkFlg;
	public byte[]	 m_Rw_State;
	public byte[]	 m_Rw_AtkState;
	public byte[]	 m_Rw_AtkKyori;
	private int[]	 m_Rw_Count;
	public int[]	 m_Rw_KyoriToPlayer;
	
	public byte[]    m_Itm_Id;
	public int[]	 m_Itm_IsRoom;
	public byte		 m_Itm_Max;
	
	public int		m_Mi_ClearNo;
	public int		m_Mi_ClearAtb;
	public byte		m_Mi_MoveArea;
	public int		m_Mi_DeadEnNum_All;
	public int		m_Mi_EnemyMax;
	public byte		m_Mi_HaveClrKeyNum;
	public boolean	m_Mi_CanEscapeFlg;
	public byte[]	m_Mi_EnNumIsBg;
	public boolean[]	m_Mi_SiminIsBg;
	
	public int		m_Sta_TamaNum;
	public int		m_Sta_ShotTamaNum;
	public byte		m_Sta_Status;
	public byte[]	m_Sta_Item;
	
	
	BioData		m_BioData;
	public int	m_Pl_AttackWepTask;
	public int	m_PlDataNo;
	public int	m_PlMutekiTime;
	public int	m_NaviIcon[][];
	
	public int GetActionNo(int rw_no, int state, int data) {

		int act_no = 0;
		int ch_id = m_Rw_CharId[rw_no];
		int ch_type = m_Ch_Type[ch_id];
		
		// whether the chosen animation loops
		switch (state) {
		case 0:
		case 1:
		case 2:
		case 12:
			m_Rw_ActRepFlg[rw_no] = true;
			break;
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
		case 11:
			m_Rw_ActRepFlg[rw_no] = false;
			break;
		case 6:
			m_Rw_ActRepFlg[rw_no] = false;
			break;
		case 7:
			m_Rw_ActRepFlg[rw_no] = true;
			break;
		}

		switch (ch_type) {
		case 0:
		case 6:
		case 7:
		case 8:
			switch (state){
			case 0:
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 13;
				else 
					act_no = 14;
            	break;
            case 1:
            case 12:
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 17;
				else 
					act_no = 18;
	            break;
			case 2:
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 10;
				else 
					act_no = 11;
	            break;
	        case 3:
				if(data == 0) {
					act_no = 16;
            	} else if(data == 1) {
            		act_no = 7;
            	} else if(data == 2) {
					act_no = 12;
				} else if(data == 3) {
					act_no = 15;
            	} else if(data == 4) {
            		act_no = 8;
            	}
		        break;
		    case 4:
				if (data == 0) {
					act_no = 2;
            	} else if (data == 1) {
            		act_no = 0;
            	} else if(data == 2) {
            		act_no = 1;
				}
	            break;
		    case 5:
				act_no = 3;
				break;
			case 6:
			case 7:
				act_no = 4;
	            break;
			case 8:
			case 11:
				if (m_Ch_Hp[ch_id] > 60)
					act_no = 14;
				else 
					act_no = 13;
	            break;
			case 9:
	            act_no = 6;
	            break;
		    case 10:
				if (data == 0) {
					act_no = 4;
				} else if (data == 1) {
					act_no = 9;	
				} else if (data == 2) {
					act_no = 5;
				}
				break;
			}
	        break;
	    case 1:
	    case 4:
	    case 5:
	    	switch (state){
			case 0:
	    		if (ch_type == 1) {
					if(data == 0) {
						if(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7] == 5 && !m_Ch_DmgFlg[ch_id]) {
							act_no = 4;
		       			} else {
		       				act_no = 6;
		       			}
					} else if(data == 1) {
						if (m_Ch_Hp[ch_id] > 60) {
							act_no = 3;	
						} else {
		       				act_no = 4;
						}
					}
				} else {
					if(data == 0) {
						if(m_Ch_Hp[ch_id] > 60) {
							act_no = 3;
						} else 	{
							act_no = 4;
						}
					} else if (data == 1) {
						act_no = 6;
					}
	    		}
            	break;
            case 1:
            case 2:
            case 12:
	    		if (ch_type == 1) {
					if(data == 0) {
			        	if(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7] == 5 && !m_Ch_DmgFlg[ch_id]) {
			        		act_no = 5;
			        	} else {
			        		act_no = 8;
			        	}
					} else if(data == 1) {
						if (m_Ch_Hp[ch_id] > 60)
							act_no = 2;
						else 
							act_no = 5;
					}
				} else {
					if(data == 0) {
						if(m_Ch_Hp[ch_id] > 60) {
							act_no = 2;
						} else {
							act_no = 5;
						}
	        		} else if(data == 1) {
	        			act_no = 8;
					}
	    		}
                break;       
			case 3:
        		act_no = 6;
        		break;
	        case 4:
	    		if(data == 0) {
	    			act_no = 7;
				}else if(data == 1) {
		    		act_no = 5;
				}
	        	break;
			case 5:
	    		if (ch_type == 1) {
					if(data == 0) {
						act_no = 0;
					} else if(data == 1) {
						act_no = 0;
					}
				} else {
					if(data == 0) {
						act_no = 0;
					} else if(data == 1) {
						act_no = 0;
					}
	    		}
				break;
			case 6:
	    		if(data == 0) {
	    			act_no = 1;
				}else if(data == 1) {
		    		act_no = 3;
				}else if(data == 2) {
					act_no = 4;
				}
	        	break;
			case 7:
				act_no = 3;
	    		break;
			case 8:
	    		act_no = 6;
	        	break;
			case 9:
				act_no = 6;
				break;
			case 10:
	    		if (ch_type == 1) {
					if(data == 0) {
						act_no = 2;
					} else if(data == 1) {
						act_no = 1;
					}
				} else {
					if(data == 0) {
						act_no = 1;
					} else if(data == 1) {
						act_no = 2;
					}
	    		}
				break;
			case 11:
				act_no = 6;
				break;
			}
	    	break;
	    case 2:
			switch (state){
			case 0:
				act_no = 8;
				break;
			case 1:
			case 12:
				act_no = 14;
				break;
			case 2:
				act_no = 14;
				break;
			case 3:
				act_no = 8;
	            break;
			case 4:
				if (data == 0) {
					act_no = 13;
            	} else if (data == 1) {
            		act_no = 10;
            	} else if(data == 2) {
            		act_no = 11;
            	} else if(data == 3) {
            		act_no = 12;
            	} else if(data == 4) {
            		act_no = 5;
            	}
				break;
			case 5:
				act_no = 0;
				break;
		    case 6:
				if (data == 0) {
					act_no = 1;
				} else if (data == 1) {
					act_no = 3;
				} else if (data == 2) {
					act_no = 4;
				}
				break;
			case 7:
				act_no = 3;
				break;
			case 8:
				act_no = 8;
				break;
			case 9:
				act_no = 8;
				break;
			case 10:
				act_no = 2;
				break;
			case 11:
				if (data == 0) {
					act_no = 9;
            	} else if (data == 1) {
            		act_no = 6;
            	} else if (data == 2) {
            		act_no = 7;
            	}
				break;
			}
	    	break;	
	    case 3:
			switch (state) {
			case 0:
				act_no = 9;
				break;
			case 1:
			case 12:
				act_no = 12;
				break;
			case 2:
				act_no = 7;
				break;
			case 3:
				act_no = 9;
	            break;
			case 4:
				if (data == 0) {
					act_no = 10;
				} else if (data == 1) {
					act_no = 6;
				} else if (data == 2) {
					act_no = 8;
				} else if (data == 3) {
					act_no = 11;
				}
				break;
	        case 5:
	        	act_no = 0;
				break;
			case 6:
				if (data == 0) {
					act_no = 1;
				} else if (data == 1) {
					act_no = 3;
				} else if (data == 2) {
					act_no = 4;
				}
				break;
			case 7:
				act_no = 3;
				break;
			case 8:
				act_no = 5;
				break;
			case 9:
				act_no = 9;
				break;
			case 10:
				act_no = 2;
				break;
			case 11:
				act_no = 9;
				break;
			}
			break;
		}
		
		if (m_Rw_ActNo[rw_no] != act_no || m_Rw_ActEndFlg[rw_no]) {
			m_Rw_ActFrame[rw_no] = 0;
		}
		m_Rw_State[rw_no] = (byte)state;
		
		m_Rw_ActEndFlg[rw_no] = false;
		m_Rw_ActSpeedUp[rw_no] = false;
		
		return act_no;
	}
	
	public boolean CheckNaviDraw(int ico_no) {
		
		if (m_NaviIcon[ico_no][1] < 0) {
			return false;
		}
		
		int no = BioData.m_NaviIconData[m_NaviIcon[ico_no][1]][1];
		int x = BioData.m_KirikaePointData[no][1] - m_Ch_Pos[0].x;
		int z = BioData.m_KirikaePointData[no][3] - m_Ch_Pos[0].z;
		
		int dis = Util3D.sqrt((x * x) + (z * z));
		if (dis < 900) {
			if (RoomChangeCheck(0, 0) >= 0) {
				m_NaviIcon[ico_no][2] = 1;
			} else {
				m_NaviIcon[ico_no][2] = 0;
			}
			return true;
		}
		return false;
	}
	

	public int CheckNaviType(int navi_no)
	{
		int ico_type = BioData.m_NaviIconData[navi_no][0];
		int res_ico_type = ico_type;
		int tr_bg_no = -1;
		
		switch(ico_type) {
		case 2:
		case 3:
		case 4:
			switch(BioData.m_MissionClrNoTbl[m_Mi_ClearNo]) {
			case 1:
			case 2:
				tr_bg_no = m_Mi_ClearAtb;
				res_ico_type = 3;
				break;
			case 4:
				if (m_Mi_HaveClrKeyNum == 0) {
					for(int i = 0; i < m_Itm_Max; i++) {
						if (m_Itm_Id[i] >= 42) {
							tr_bg_no = m_Itm_IsRoom[i];
							break;
						}
					}
				} else {
					tr_bg_no = m_Mi_ClearAtb;
				}
				res_ico_type = 3;
				break;
			case 5:
				if (m_Mi_HaveClrKeyNum == 0) {
					for(int i = 0; i < m_Itm_Max; i++) {
						if (m_Itm_Id[i] >= 42) {
							tr_bg_no = m_Itm_IsRoom[i];
							break;
						}
					}
				} else if (m_Mi_DeadEnNum_All >= m_Mi_EnemyMax) {
					tr_bg_no = m_Mi_ClearAtb;
				}
				res_ico_type = 3;
				break;
			case 9:
				if (BioData.m_NaviIconData[navi_no][2] < 15 && m_Mi_SiminIsBg[BioData.m_NaviIconData[navi_no][2]]) {
					tr_bg_no = BioData.m_NaviIconData[navi_no][2];
				}
				res_ico_type = 4;
				break;
			}
			if (tr_bg_no >= 0) {
				int k_pos = m_BioData.m_MoveAreaBgTbl[ m_Ch_Room[0] ][tr_bg_no];
				tr_bg_no = BioData.m_KirikaePointData[k_pos][0];
				if (!GetMissionMoveArea(m_Mi_MoveArea, tr_bg_no) && tr_bg_no < 15) {
					return -1;
				}
				if (tr_bg_no == BioData.m_NaviIconData[navi_no][2]) {
					return res_ico_type;
				}
			}
			if (BioData.m_NaviIconData[navi_no][2] < 15 && m_Mi_EnNumIsBg[ BioData.m_NaviIconData[navi_no][2] ] > 0) {
				ico_type = 5;
			} else {
				ico_type = 2;
			}
			break;
		}

		tr_bg_no = BioData.m_NaviIconData[navi_no][2];
		if (!GetMissionMoveArea(m_Mi_MoveArea, tr_bg_no) && tr_bg_no < 15) {
			return -1;
		}
		if (tr_bg_no >= 15 && !m_Mi_CanEscapeFlg) {
			return -1;
		}
		
		return ico_type;
	}
	
	public boolean Ch_PlAttack_WepKni(int rw_no, int my_ch_id, int Trg, int Cont)
	{		
		boolean a_check = false;
		
		switch (m_Pl_AttackWepTask) {
		case 0:
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, m_Rw_AtkState[rw_no]);
			m_Pl_AttackWepTask++;
			break;
		case 1:
			// hit check only once per animation frame
			if (m_Rw_Count[rw_no] != m_Rw_ActFrame[rw_no]) {
				for (int i = 0; i < 4; i++) {
					if (m_Rw_CharId[i] == 0 || m_Rw_IsFlg[i]) {
						int a_dot = Ch_GetTrgRot(rw_no, m_Ch_Pos[my_ch_id], m_Ch_Pos[m_Rw_CharId[i]]);
						int a_dis = Ch_Distance(my_ch_id, m_Rw_CharId[i]);

						a_check = Ch_EnAttack_Search(BioData.m_PlWepList[m_PlDataNo][0], m_Rw_AtkState[rw_no], m_Rw_ActFrame[rw_no], a_dot, a_dis);
						if (a_check){
							m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id, m_Rw_CharId[i]);
						} else {
							m_Rw_CanAtkFlg[rw_no] = false;
						}
						if (m_Rw_CanAtkFlg[rw_no]) {
							switch (m_Rw_AtkState[rw_no]){
							case 0:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 0);
								break;
							case 1:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 1);
								break;
							case 2:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 2);
								break;
							}
						}
					}
				}
				
				if (m_Rw_AtkState[rw_no] == 2) {
					if (m_Rw_ActFrame[rw_no] == 1 || m_Rw_ActFrame[rw_no] ==2)
						m_PlMutekiTime = 1;
					else
						m_PlMutekiTime = 0;
				}else {
					m_PlMutekiTime = 0;
				}
				m_Rw_Count[rw_no] = m_Rw_ActFrame[rw_no];
			}

			if (m_Rw_ActEndFlg[rw_no]) {
				m_Pl_AttackWepTask = 0;
				return false;
			}
			
			if (m_Sta_Item[0] == 13) {
				if(m_Rw_ActFrame[rw_no] >= 4 && m_Rw_ActEndFlg[rw_no] == false) {
					m_Pl_AttackWepTask = 0;
					return false;
				}
			}
			break;
		}
		return true;
	}
	
	public boolean Ch_PlAttack_WepHan(int rw_no, int my_ch_id, int Trg, int Cont)
	{		 
		int tr_rw_no;
		int a_dis; 

		switch(m_Pl_AttackWepTask) {
		case 0:
			m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 1);
			m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id, m_Ch_Trg[my_ch_id]);
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, m_Rw_AtkState[rw_no]);
			if (m_Rw_CanAtkFlg[rw_no]) {
				switch (m_Rw_AtkState[rw_no]) {
				case 0:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 0);
					break;
				case 1:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 1);
					break;
				case 2:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 2);
					break;
				}
			}

			// splash damage to the other characters around the target
			if (m_Ch_Trg[my_ch_id] > 0) {
				for (tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
						if (m_Rw_IsFlg[tr_rw_no]){
							if (my_ch_id != m_Rw_CharId[tr_rw_no]) {
								if (m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 4 &&
									m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 5) {
									if (m_Ch_Trg[my_ch_id] != m_Rw_CharId[tr_rw_no]) {
										switch (BioData.m_PlWepList[m_PlDataNo][1]) {
											case 2:
												if (m_Sta_Item[0] == 13 && m_Rw_KyoriToPlayer[tr_rw_no] >= 0) {
													Ch_SetDamage(rw_no, m_Rw_CharId[tr_rw_no], 1);
												}
												break;
											case 3:
												a_dis = 0;
												switch(m_Rw_AtkKyori[tr_rw_no]) {
													case 0:
														a_dis = (m_Sta_Item[0]==13)?(350):(450);
														break;
													case 1:
														a_dis = (m_Sta_Item[0]==13)?(750):(1000);
														break;
													case 2:
														a_dis = (m_Sta_Item[0]==13)?(1250):(1600);
														break;
												}
												if (Ch_Distance(m_Ch_Trg[my_ch_id], m_Rw_CharId[tr_rw_no]) <= a_dis) {
													Ch_SetDamage(rw_no, m_Rw_CharId[tr_rw_no], 1);
												}
												break;
										}
									}
								}
							}
						}
					}
				}
				m_Sta_TamaNum--;
				m_Sta_ShotTamaNum++;
				m_Pl_AttackWepTask++;
		case 1:
			if (m_Rw_ActEndFlg[rw_no]) {
				return false;
			}
			
			if (BioData.m_PlWepList[m_PlDataNo][1] == 1) {
				if (m_Sta_Item[0] == 13) {
					if(m_Rw_ActFrame[rw_no] >= 5 && m_Rw_ActEndFlg[rw_no] == false) {
						return false;
					}
				}
			}
			break;
		}
		return true;
	}

}
