import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

// ゲーム制御クラス
public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {
//	***************************************************************************************
//	*	ゲーム制御
//	***************************************************************************************

	// 敵キャラの行動状態
	public int[] m_Ch_DataNo;						// 敵データ番号
	public int[] m_Ch_Type;							// キャラの種類
	public int[] m_Ch_Hp;							// 敵の現在のHP
	public int[] m_Ch_FootHp;						// 敵の現在のあし部分のHP
	public int[] m_Ch_Trg;							// ターゲットに指名している敵番号
	public boolean[] m_Ch_DmgHalf;					// 体力が半分以下になったフラグ
	public boolean[] m_Ch_DmgFlg;					// ダメージフラグ
	public boolean[] m_Ch_TrgCancelFlg;				// ターゲットに何らかの理由で指名できないフラグ
	public int[] m_Ch_Room;							// 存在する部屋
	public short[] m_Ch_TrgBrakeCnt;				// 方向転換のカウンター
	public Vector3D[] m_Ch_Pos;						// キャラの位置

	// 敵キャラの行動状態
	public int[] m_Rw_ActNo;						// 行動ＮＯ

	private int[] m_Rw_ActTask;						// 行動タスク番号
	private int[] m_Rw_ChTask;						// 行動タスク番号

	public byte[] m_Rw_DefAiId;						// 割り込み行動ＮＯ
	public byte[] m_Rw_State;						// 現在の状態
	public byte[] m_Rw_AtkKyori;					// 攻撃する時の距離
	public byte[] m_Rw_DmgEnemy;					// 攻撃してきた敵番号
	public byte[] m_Rw_DmgState;					// 攻撃してきた状態

	public boolean[] m_Rw_IsFlg;					// 描画するかどうかのＦＬＧ 
	public int[] m_Rw_ActCancelP;					// 行動をキャンセルするポイント
	private int[] m_Rw_Count;						// その他のカウント
	public int[] m_Rw_CharId;						// キャラ番号（0=プレイヤー）

	public int[] m_Rw_YHosei;						// 描画するＹの補正値

	private int[] m_Rw_FootCount;					// 足部分が破壊された後、修復するまでのカウント

	public AffineTrans[] m_Rw_Trans;				// アフィントランスクラス

	public int[] m_Rw_HitType;						// ヒットタイプ
	public int[] m_Rw_HitNum;						// ダメージの大きさの段階
	public int[] m_Rw_HitActFrame;					// ヒット時の行動フレーム

	// クリア条件の数値データ
	public byte m_Mi_TypeId;							// ミッションの種類ＩＤ
	public boolean m_Mi_ClearFlg;						// クリアしたフラグ
	public int m_Mi_ClearNo;							// クリア条件ナンバー
	public int m_Mi_Time;								// 評価時間の保持用（Ｂａｎａｎａ移動用）
	public int m_Mi_TimeUpPoint;						// タイムアップまでにあげる評価時間（Ｂａｎａｎａ移動用）
	public int m_Mi_DeadEnNum_All;						// プレイヤーが倒した敵の数（すべて）
	public int m_Mi_EnemyMax;							// クリア条件の時に必要な数値データ
	public boolean m_Mi_OiutiFlg;						// プレイヤーがゾンビを追い打ち攻撃で倒したフラグ
	public boolean m_Mi_NotBg13DeadFlg;					// ＢＧ１３以外で敵を倒したフラグ
	public boolean m_Mi_FirstAttackFlg;					// プレイヤーが一番最初に攻撃したかどうかのフラグ
	public byte[] m_Mi_EnNumIsBg;						// ＢＧごとに何体敵がいるか
	public boolean[] m_Mi_SiminIsBg;					// ＢＧごとに市民がいるかどうか
	public boolean[] m_Mi_DeadEnType;					// 敵の種類ごとに誰か一体倒したかのフラグ
	public int m_Mi_DeadEnNum_Zo;						// プレイヤーが倒した敵の数（ゾンビ）
	public int m_Mi_DeadEnNum_Ha;						// プレイヤーが倒した敵の数（ハンター）
	public int m_Mi_DeadEnNum_Tu;						// プレイヤーが倒した敵の数（タイラント）
	public int m_Mi_DeadEnNum_Dai2;						// 表示上該当しないが倒した敵の数（バナナ用）

	// ス〜パ〜アタック
	public int m_Mi_PlTotlaDmg;							// プレイヤーが受けたトータルダメージ
	public int m_Mi_CriticalNum;						// クリティカル数
	public boolean m_Mi_PlDmgFlg;						// プレイヤーがダメージを受けたフラグ

	// スタッフロール用のアイテム情報
	public byte[] m_Sta_Item;

	public int m_RandP;									// 乱数

	public int m_PlDataNo;								// 選択されている武器

	public int m_IsRoomNo;								// 現在いる部屋番号（EnNumIsBgに使う）

	public int m_PlMutekiTime;
	public int m_PlAtkTameTime;
	
	// デバッグ
	int m_Deb_DrawCount3, m_Deb_DrawCount4, m_Deb_DrawCount5;
	int m_Deb_DrawData1, m_Deb_DrawData2, m_Deb_DrawData3;
	
////////////////////////////////////////////////////////////////////////
//	Desc :敵移動設定
////////////////////////////////////////////////////////////////////////
public void Ch_InitMoveParam(int rw_no, int ch_id)
{
	// 各数値初期化
	m_Rw_ChTask[rw_no] = 0;
	m_Rw_Count[rw_no] = 0;
	m_Ch_TrgBrakeCnt[ch_id] = 0;

	{
		// プレイヤーの場合
		if(ch_id == 0){
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 0, 0);
			m_Rw_DmgState[rw_no] = 0;
			m_Rw_ActCancelP[rw_no] = 0;
			m_Rw_ActTask[rw_no] = 1;
		}
		// 敵の場合
		else{

			// 行動キャンセルポイントのセット
			switch(m_Ch_Type[ch_id]){
			case 1:	m_Rw_ActCancelP[rw_no] = 20;	break;
			case 2:	m_Rw_ActCancelP[rw_no] = 15;	break;
			case 3:	m_Rw_ActCancelP[rw_no] = 30;	break;
			}
		
			// ターゲットしている敵がいない場合
			if(m_Ch_Trg[ch_id] < 0){
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_ActTask[rw_no] = 4;
			}
			// ターゲットしている敵がいる場合
			else{
				int a_dot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
				int a_dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);

				// ターゲットしている敵がいるが急に方向転換などの演出が必要な場合
				if(Ch_TrgBrakeCheck(rw_no, ch_id, a_dis, a_dot, BioData.m_EnDataList[m_Ch_DataNo[ch_id]][11])){
					m_Rw_DefAiId[rw_no] = 0;
					m_Ch_TrgCancelFlg[ch_id] = true;
					m_Ch_Trg[ch_id] = -1;
					m_Rw_ChTask[rw_no] = 0;
					m_Rw_Count[rw_no] = 0;
					m_Rw_ActTask[rw_no] = 4;
				}
				// 通常
				else{
					m_Rw_ActTask[rw_no] = 5;
				}
			}
		}
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :ダメージ設定
////////////////////////////////////////////////////////////////////////
public void Ch_SetDamage(int my_rw_no, int tr_ch_id, int atk_state)
{

	// ミッションクリアしている場合リターンする
	if(m_Mi_ClearFlg) return;

	// プレイヤーの場合、すでにＨＰが０未満の場合リターンする
	if(tr_ch_id == 0 && m_Ch_Hp[tr_ch_id] < 0){
		return;
	}
	
	// プレイヤーの場合無敵だったら
	if(tr_ch_id == 0
	&& m_PlMutekiTime > 0 && atk_state != 6){
		return;
	}
	
	// 最初に見つかった該当キャラだけ処理する
	for(int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++){
		// 描画していない場合はとばす
		if(!m_Rw_IsFlg[tr_rw_no]|| m_Rw_CharId[tr_rw_no] != tr_ch_id) continue;

		// 高さの差が大きすぎる場合は攻撃が当たらない
		if(Math.abs(m_Rw_YHosei[tr_rw_no] - m_Rw_YHosei[my_rw_no]) > 250) return;

		// 攻撃状態６・１０の場合はＹの補正があると当たらない
		if((atk_state == 6 || atk_state == 10)
		&& (m_Rw_YHosei[tr_rw_no] != 0 || m_Rw_YHosei[my_rw_no] != 0)) return;

		// プレイヤーの攻撃：相手が状態１０・６の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] == 0
		&& (m_Rw_State[tr_rw_no] == 10 || m_Rw_State[tr_rw_no] == 6)) return;
			
		// 敵の攻撃：相手が状態１０の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] != 0
		&& m_Rw_State[tr_rw_no] == 10) return;

		// 敵の攻撃：攻撃状態１・６以外では相手が状態５の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] != 0
		&& atk_state != 1 && atk_state != 6 && m_Rw_State[tr_rw_no] == 5) return;
	
		m_Rw_DmgEnemy[tr_rw_no] = (byte)my_rw_no;
		m_Rw_DmgState[tr_rw_no] = (byte)atk_state;
	
		// すでにＨＰが０以下の場合
		if(tr_ch_id != 0 && m_Ch_Hp[tr_ch_id] <= 0 && m_Rw_State[tr_rw_no] != 18) return;
	
		// ダメージポイント加算
		Ch_SetDmgPoint(my_rw_no, tr_rw_no, atk_state);
	
		// ダメージフラグを立てる
		m_Ch_DmgFlg[m_Rw_CharId[tr_rw_no]] = true;
	
		// プレイヤーの場合
		if(m_Rw_CharId[tr_rw_no] == 0){
			m_Mi_PlDmgFlg = true;
			m_Rw_ActTask[tr_rw_no] = 3;
			m_Rw_ChTask[tr_rw_no] = 0;
		}
		// 敵の場合
		else{
			// 状態１８、またはＨＰが残っている状態１７の場合はリターンする
			if(m_Rw_State[tr_rw_no] == 18
				|| (m_Rw_State[tr_rw_no] == 17 && m_Ch_Hp[tr_ch_id] > 0)){
				return;
			}
	
			// 攻撃キャンセルポイントから攻撃キャンセルか消滅の場合タスク変更
			if(m_Ch_Hp[tr_ch_id] <= 0 || (m_Rw_ActCancelP[tr_rw_no] <=0 && m_Rw_State[tr_rw_no] != 7)){
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;

			}
				
			// タイプ３の敵の体力が半分以下になった場合
			if(m_Ch_Type[tr_ch_id] == 3 && !m_Ch_DmgHalf[tr_ch_id] && m_Ch_Hp[tr_ch_id] < (BioData.m_EnDataList[m_Ch_DataNo[tr_ch_id]][1] / 2)){
				if(m_Mi_TypeId == 1){
					// 時間を６０加算
					m_Mi_TimeUpPoint += 60;
					m_Mi_Time += 60;
				}
				m_Ch_DmgHalf[tr_ch_id] = true;
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;
			}
			// タイプ３の敵で足の部分が切断された場合
			else if(m_Ch_Type[tr_ch_id] == 3 && m_Ch_FootHp[tr_ch_id] <= 0 && m_Mi_ClearNo == 45){		
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;
			}
	
			// 敵がＨＰ０以下になった場合は
			if(m_Ch_Hp[tr_ch_id] <= 0){
				// 死亡したというフラグを立てる
				m_Mi_DeadEnType[m_Ch_Type[tr_ch_id]] = true;
	
				// 敵だけの処理
				switch(m_Ch_Type[tr_ch_id]){
				case 1:
				case 2:
				case 3:
	
					if(m_Mi_TypeId == 1){
						// 敵を倒した時間の追加
						int t_point = 0;
						switch(m_Ch_Type[tr_ch_id]){
						case 1:	t_point = 8;		m_Mi_DeadEnNum_Zo++;	break;
						case 2:	t_point = 20;		m_Mi_DeadEnNum_Ha++;	break;
						case 3:	t_point = 60;		m_Mi_DeadEnNum_Tu++;	break;
						}
						// プレイヤーが武器データ[1]が０の武器で倒した場合は２倍時間を増やす
						if(m_Rw_CharId[my_rw_no] == 0
						&& BioData.m_PlWepList[m_PlDataNo][1] == 0){
							t_point *= 2;
						}
						// 時間の変更
						m_Mi_TimeUpPoint += t_point;
						m_Mi_Time += t_point;
						// 違うターゲットを倒した場合は追加でデッドエネミー２の数字を上げる
						if(m_Ch_Trg[m_Rw_CharId[my_rw_no]] != tr_ch_id){
							m_Mi_DeadEnNum_Dai2++;
						}
					}
	
					// 追い打ち攻撃の場合はフラグを立てる
					if(m_Rw_State[tr_rw_no] == 7){
						m_Mi_OiutiFlg = true;
					}
	
					// 倒した敵が部屋１３以外にいる場合
					if(m_Ch_Room[tr_ch_id] != 13) m_Mi_NotBg13DeadFlg = true;
	
					m_Mi_DeadEnNum_All++;
		
					// クリア条件１８で規定数の敵を倒した場合はメッセージを出す
					if(m_Mi_DeadEnNum_All >= m_Mi_EnemyMax
					&& m_Mi_ClearNo == 18){
						SetDrawMessage(6, 2, 0, false);
					}
					if((m_Mi_ClearNo == 36 || m_Mi_ClearNo == 37)
					&& m_Mi_SiminIsBg[m_IsRoomNo]
					&& ((int)m_Mi_EnNumIsBg[m_IsRoomNo]) - 1 <= 0) SetDrawMessage(6, 3, 0, false);
					break;
				}
			}
		}
		break;
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :ダメージポイント設定
////////////////////////////////////////////////////////////////////////
public void Ch_SetDmgPoint(int my_rw_no, int tr_rw_no, int atk_state)
{
	// ＨＰ減らす
	int h_dmg = 0, f_dmg = 0;
	int a_dis = 0;

	int tr_ch_id = m_Rw_CharId[tr_rw_no];

	// プレイヤーがダメージを与える処理
	if(m_Rw_CharId[my_rw_no] == 0){

		int tr_ch_type = m_Ch_Type[tr_ch_id];

		// とりあえずヒットタイプは１０
		m_Rw_HitType[tr_rw_no] = 10;

		// ダメージ量の計算
		// 攻撃状態３の場合
		if(atk_state == 3){
			h_dmg = 0;
		}
		// それ以外の攻撃だったら
		else{
			// 距離の計算
			a_dis = Ch_Distance(m_Rw_CharId[my_rw_no], tr_ch_id);
			if(a_dis < 750){
				m_Rw_AtkKyori[my_rw_no] = 0;
			}
			else if(a_dis >= 750 && a_dis < 1600){
				m_Rw_AtkKyori[my_rw_no] = 1;
			}
			else{
				m_Rw_AtkKyori[my_rw_no] = 2;
			}
			h_dmg = BioData.m_PlBaseDmgTbl[m_Rw_AtkKyori[my_rw_no]];

			// 相手が状態４でターゲットしている敵の場合
			if(m_Rw_State[tr_rw_no] == 4
			&& m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				h_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][0];
				// バナナ移動の場合１秒時間をＵＰさせる
				if(m_Mi_TypeId == 1){
					m_Mi_TimeUpPoint += 1;
					m_Mi_Time += 1;
				}
				m_Rw_HitType[tr_rw_no] = 20;
				m_Deb_DrawCount3 = 20;
			}

			// ターゲッティングしている敵の場合色んなダメージが上積みされる
			if(m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				switch(atk_state){
				case 0:		h_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][1 + m_PlAtkTameTime];		break;
				case 2:		f_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][5 + m_PlAtkTameTime];		break;
				}
			}

			// 相手が状態７・１８・１７の場合
			if(m_Rw_State[tr_rw_no] == 7
			|| m_Rw_State[tr_rw_no] == 18
			|| m_Rw_State[tr_rw_no] == 17){
				// バナナ移動の場合４秒時間をＵＰさせる
				if(m_Mi_TypeId == 1){
					m_Mi_TimeUpPoint += 4;
					m_Mi_Time += 4;
				}
				f_dmg = 0;
			}
			
			// クリティカル攻撃の判定
			if(BioData.m_PlSubDmgTbl[tr_ch_type][9] > 0
			&& (atk_state == 0 || atk_state == 1)
			&& m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				// スタッフアイテム１３の場合は確率が上がる
				int rand_max;
				if(m_Sta_Item[0] == 13)	rand_max = 10;
				else					rand_max = 16;
				// 溜め時間が３の場合はクリティカル率が上がる
				if(m_PlAtkTameTime == 3)	rand_max = (rand_max/2) > 0 ? (rand_max/2) : 1;
				if((m_RandP % rand_max) == 0){
					h_dmg = BioData.m_PlSubDmgTbl[tr_ch_type][9];

					m_Mi_CriticalNum++;

					m_Deb_DrawCount5 = 20;
					m_Rw_HitType[tr_rw_no] = 30;
				}
			}

			// データに「直接に攻撃した」のフラグを立てる
			m_Mi_FirstAttackFlg = true;
		}

		m_Ch_Hp[tr_ch_id] -= h_dmg;
		m_Ch_FootHp[tr_ch_id] = m_Ch_FootHp[tr_ch_id] - f_dmg > 0 ? m_Ch_FootHp[tr_ch_id] - f_dmg : 0;

		// 足の部分のカウントはゼロ
		m_Rw_FootCount[tr_rw_no] = 0;

		// 行動キャンセルポイントの減算
		m_Rw_ActCancelP[tr_rw_no] = m_Rw_ActCancelP[tr_rw_no] - h_dmg > 0 ? m_Rw_ActCancelP[tr_rw_no] - h_dmg : 0;

		// ダメージの大きさによって、その後ぶっとばされるかどうかを決める(攻撃状態３以外の場合のみ)
		if(atk_state != 3){
			if(h_dmg < 20)						m_Rw_HitNum[tr_rw_no] = 1;
			else if(h_dmg >= 20 && h_dmg <= 30)	m_Rw_HitNum[tr_rw_no] = 2;
			else if(h_dmg >= 31)				m_Rw_HitNum[tr_rw_no] = 3;
			m_Rw_HitActFrame[tr_rw_no] = 0;
		}

		if(atk_state != 3){
			m_Deb_DrawCount4 = 30;
			m_Deb_DrawData1 = h_dmg;
			m_Deb_DrawData2 = f_dmg;
			m_Deb_DrawData3 = m_PlAtkTameTime;
		}
	}
	// 敵キャラの場合
	else{
		// 敵がプレイヤーに攻撃してダメージを与える処理
		if(tr_ch_id == 0){
			h_dmg = BioData.m_EnBaseDmgTbl[atk_state];

			// 攻撃状態１の場合はカウント分ダメージ量を上乗せ
			if(atk_state == 1) h_dmg += m_Rw_Count[my_rw_no];

			// 状態３の場合はよりダメージ量軽減
			if(m_Rw_State[tr_rw_no] == 3)	h_dmg -= BioData.m_PlDataList[3];
			else							h_dmg -= BioData.m_PlDataList[2];

			// スタッフアイテム１０の場合はさらに軽減
			if(m_Sta_Item[0] == 10){
				if(m_Rw_State[tr_rw_no] == 3)	h_dmg -= 4;
				else							h_dmg -= 3;
			}

			m_Mi_PlTotlaDmg += h_dmg;

			// ＨＰを減らすがＨＰは０以下にはならない
			if(h_dmg > 0){
				if(m_Ch_Hp[tr_ch_id] > 0 && m_Ch_Hp[tr_ch_id] - h_dmg < 0){
					m_Ch_Hp[tr_ch_id] = 0;
				}
				else{
					m_Ch_Hp[tr_ch_id] -= h_dmg;
				}
			}
		
			// 行動キャンセルポイント０
			m_Rw_ActCancelP[tr_rw_no] = 0;
		}
		// 敵が他の敵をターゲットして、ダメージを与える処理
		else{
			// タイプ４・５以外は敵同士のダメージ
			if(m_Ch_Type[tr_ch_id] != 4 && m_Ch_Type[tr_ch_id] != 5){
				h_dmg = BioData.m_EnToEnDmgTbl[atk_state];
			}
			else{
				h_dmg = BioData.m_EnBaseDmgTbl[atk_state];
			}
		
			m_Ch_Hp[tr_ch_id] -= h_dmg;
		
			// 行動キャンセルポイントの減算
			m_Rw_ActCancelP[tr_rw_no] = m_Rw_ActCancelP[tr_rw_no] - h_dmg > 0 ? m_Rw_ActCancelP[tr_rw_no] - h_dmg : 0;
		}
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :足の部分が切断された場合の状態を設定
////////////////////////////////////////////////////////////////////////
public boolean Ch_FootRecovery(int rw_no, int ch_id)
{
	// 足部分のＨＰがゼロの場合
	if(m_Ch_FootHp[ch_id] <= 0){
		m_Rw_FootCount[rw_no]++;
		if(m_Rw_FootCount[rw_no] > 60){
			m_Ch_FootHp[ch_id] = (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3] * 3 / 4) > 0 ? (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3] * 3 / 4) : 1;
			// タイプ３の場合は行動タスクを変更
			if(m_Ch_Type[ch_id] == 3){
				m_Rw_Count[rw_no] = 0;
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_ActTask[rw_no] = 11;
			}
			m_Rw_FootCount[rw_no] = 0;
			return true;
		}
	}
	return false;
}
////////////////////////////////////////////////////////////////////////
//	Desc :移動方向の計算
////////////////////////////////////////////////////////////////////////
public int Ch_GetTrgRot(int rw_no, Vector3D my_ch_pos, Vector3D tr_ch_pos)
{
	Vector3D					MyPos		= new Vector3D();
	Vector3D					TarPos		= new Vector3D();
	Vector3D					MovePos		= new Vector3D();

	MyPos.x = m_Rw_Trans[rw_no].m02;
	MyPos.y = m_Rw_Trans[rw_no].m12;
	MyPos.z = m_Rw_Trans[rw_no].m22;
	TarPos.x = tr_ch_pos.x - my_ch_pos.x;
	TarPos.y = 0;
	TarPos.z = tr_ch_pos.z - my_ch_pos.z;

	// ターゲットの位置と自分の位置が同じ場合リターン
	if(TarPos.x == 0 && TarPos.z == 0) return 0;

	int a_dot;
	try{
		MyPos.unit();
	}
	catch(Exception e){
	}
	try{
		TarPos.unit();
	}
	catch(Exception e){
	}
	a_dot = Vector3D.innerProduct(MyPos, TarPos) >> 12;

	// 方向の計算
	a_dot = 4096 - a_dot;

	// 動き始めるかどうかのしきい値
	if(a_dot > 16){

		MovePos = Vector3D.outerProduct(MyPos, TarPos);

		// プラスかマイナス
		if(MovePos.y < 0) a_dot *= -1;
		else a_dot		*= 1;

		return a_dot;

	}
	else{
		return 0;
	}
}
}
