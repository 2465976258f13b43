import com.melvinor.mascotcapsule.ActionTable;
import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BioCtrl implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants, BioSystemConstants
{
	//MascotCapsule Data
	public ActionTable[] m_3D_Act = new ActionTable[10];
	public AffineTrans[] m_3D_Trans = new AffineTrans[10];
	public AffineTrans m_3D_ViwTrans = new AffineTrans();
	public Vector3D m_vectPos = new Vector3D(0,0,0);
	public Vector3D m_vectLook = new Vector3D(0,0,1);
	public Vector3D m_vectUp = new Vector3D(0,-1,0);
	
	//壁オブジェクトデータ
	public Vector3D[] m_KabeVec = new Vector3D[4];
	public Vector3D[] m_KabeNorVec = new Vector3D[19];
	public int[] m_D = new int[19];
	
	//キャラクタデータ(プレイヤー：pl,敵：en )
	public boolean[] m_Ch_IsFlg;
	public boolean[] m_Ch_DrawFlg;
	public int[] m_Ch_DataNo;		//データ読み込み後の番号保存
	public int[] m_Ch_Model;		//モデル番号
	public int[] m_Ch_Type;			//キャラタイプ(人：0 ハンター：1 ゾンビ：2 ネメシス：3 市民：4 赤：0x80)
	public int[] m_Ch_Hp;			//体力
	public int[] m_Ch_FootHp;			//足の体力
	public int[] m_Ch_Trg;			//キャラステートフラグ(プレイヤーではTrg)
	public boolean[] m_Ch_DmgHalf;			//ダメージ時の変化判定
	public boolean[] m_Ch_HpKaifuku;			//体力回復フラグ
	public boolean[] m_Ch_DmgFlg;			//ダメージ中フラグ
	public boolean[] m_Ch_RwEntryFlg;		//侵入許可フラグ
	public boolean[] m_Ch_TrgCancelFlg;	//障害物コンバートアクションキャンセル停止判定
	public int[] m_Ch_Room;			//部屋番号
	public int[] m_Ch_PosNo;		//ポジション番号
	public short[] m_Ch_TrgBrakeCnt;		//止まってた回数
	public int[] m_Ch_BgMoveCnt;	//移動中カウント
	public boolean[] m_Ch_TuisekiFlg;	//追跡フラグ(ネメシス)
	public Vector3D[] m_Ch_Pos;		//X,Y,Z
	public int[] m_Ch_Rot;			//Y
	public byte[] m_Ch_Num;			//敵、仲間の判断数
	public int[] m_Ch_DefRoom;		//部屋番号デフォルト値
	public Vector3D[] m_Ch_DefPos;	//X,Y,Z デフォルト値
	public int[] m_Ch_DefRot;		//Y デフォルト値
	private int[] m_Rw_ActTask;
	private int[] m_Rw_ChTask;
		public int[] m_Rw_ActNo;		//アクション番号
		public int[] m_Rw_ActFrame;	//アクションフレーム
		public byte[] m_Rw_DefAiId;		//Aiアクション種類
		public boolean[] m_Rw_DrawFlg;		//描画フラグ
		public boolean[] m_Rw_IsFlg;		//存在フラグ
		public boolean[] m_Rw_ActRepFlg;	//アクションリピートフラグ
		public boolean[] m_Rw_ActEndFlg;	//アクションが終端に来たかインターバルカウトが0になったら参照する
		public boolean[] m_Rw_TouchEn;		//アクションの「KIDO」タグの乗っている部分まで来たか
		public boolean[] m_Rw_ActSpeedUp;	//アクションスピードを2倍にするかどうか
		public boolean[] m_Rw_CanAtkFlg;	//生きてるかどうか
		public boolean[] m_Rw_PlSerchFlg;	//プレイヤーを見つけたかどうか
		public byte[] m_Rw_State;		//ゾンビのステート種類(歩き：0,追いかけ：1,止まり：2,追いかける：3,近づかれた止まり：4,シミン
		public byte[] m_Rw_AtkState;		//攻撃を仕掛ける段階
		public byte[] m_Rw_AtkKyori;		//攻撃距離
		public byte[] m_Rw_DmgState;		//ダメージ状態
		public int[] m_Rw_AiOrder;		//AIの命令値
		public int[] m_Rw_ActCancelP;	//アクションとアクションキャンセルする条件
		public int[] m_Rw_TouchKabe;	//ゾンビが壁にぶつかった辺のベクトル格納
		public int[] m_Rw_ZuriKabe;		//前フレームで壁にぶつかった辺のベクトル格納
		public AffineTrans[] m_Rw_Trans;			//トランス
		private int[] m_Rw_FootCount;		//足動作のカウンタ
		private int[] m_Rw_AtkWaitTime;		//攻撃していない時間のカウント
		private boolean[] m_Rw_AtkHitFlg;		//攻撃あたったかどうか
		private int[] m_Rw_Count;			//カウンタ
		public int[] m_Rw_HitType;			//ぶつかり種類
		public int[] m_Rw_HitNum;			//ぶつかったDaraNumber
		public int[] m_Rw_HitActFrame;		//ぶつかりActionのフレーム
		public int[] m_Rw_EntryWait;		//プレイヤーより速くアタックしないようにするためのウェイトカウント
		public int[] m_Rw_YHosei;		//Y補正
		public int[] m_Rw_KyoriToPlayer;	//プレイヤーとの距離
	//アイテムデータ
	public boolean[] m_Itm_DrawFlg;		//描画フラグ
	public boolean[] m_Itm_IsFlg;		//存在フラグ
	public byte[] m_Itm_Id;			//アイテム種類
	public Vector3D[] m_Itm_Pos;			//ポジション
	public int[] m_Itm_YHosei;		//高さ補正
	public byte[] m_Itm_Atb;			//アイテムのアトリビュート(仕掛け判定、)
	public int[] m_Itm_IsRoom;		//部屋番号
	public int[] m_Itm_PosNo;		//ポジション番号
	//プレイヤステータスデータ
	public byte[] m_Sta_Item;			//もちアイテム
	public byte[] m_Sta_Wepon;			//持ち武器
	// ミッションデータ
	public byte		m_Mi_TypeId;
	public boolean	m_Mi_ClearFlg;
	public boolean	m_Mi_FailFlg;
	public int		m_Mi_Time;
	public int		m_Mi_TimeUpPoint;
	public int		m_Mi_TimeUpDrawCount;
	public boolean	m_Mi_DrawTimeFlg;
	public boolean	m_Mi_TimeAddFlg;
	public boolean	m_Mi_VibFlg;
	public boolean	m_Mi_VibRoomChgFlg;
	
	public BioCanvas m_BioCanvas;
	Image m_Img_Font;
	BioData			m_BioData;
	
	public int m_MainTask;
	public int m_PaintTask;
	public int m_SubTask;

	public boolean m_OneSecFlg;
	public boolean m_TskChangeFlg;
	
	public  int     m_NowMissionId;
	public	boolean	m_MisTimeCountFlg;
	public 	byte	m_MisDrawInfo;
	public	int		m_RoomPosNo;
	public	int		m_ChangeRoomType;
	public 	int[][]	m_NaviIcon;
	
	Font m_Font;
	public int fontHeight;
	public int lineHeight ; 
	public int m_DrawAnimDmgColCount;

	int[]	m_Mission;
	int		m_MisSettingCnt;
	int		m_MisDrawSettingCnt;
	int		m_ReLoadCount;

	public void Init(BioData is_BioData)
	{	
	    fontHeight = m_Font.getHeight();
        lineHeight = fontHeight + 0 ;	
		//キャラクタデータ初期化
		int i;
		for (i = 0; i < 10; i++){
			m_3D_Act[i] = null;
			m_3D_Trans[i] = new AffineTrans();
		}

		for (i = 0; i < 20; i++){
			m_Ch_IsFlg[i] = false;
			m_Ch_DataNo[i] = -1;
			m_Ch_Hp[i] = 0;
			m_Ch_FootHp[i] = 0;
			m_Ch_Model[i] = 0;
			m_Ch_Type[i] = 0;
			m_Ch_Trg[i] = -1;
			m_Ch_DmgHalf[i] = false;
			m_Ch_HpKaifuku[i] = false;
			m_Ch_DmgFlg[i] = false;
			m_Ch_RwEntryFlg[i] = false;
			m_Ch_DrawFlg[i] = false;
			m_Ch_TrgCancelFlg[i] = false;
			m_Ch_TuisekiFlg[i] = false;
			m_Ch_Room[i] = 0;
			m_Ch_PosNo[i] = -1;
			m_Ch_DefRoom[i] = 0;
			m_Ch_Pos[i] = new Vector3D(0,0,0);
			m_Ch_DefPos[i] = new Vector3D(0,0,0);
			m_Ch_DefRot[i] = 0;
			m_Ch_Rot[i] = 0;
			m_Ch_Num[i] = 0;
			m_Ch_BgMoveCnt[i] = 0;
			m_Ch_TrgBrakeCnt[i] = 0;
		}
		for (i = 0; i < 4; i++){
			m_Rw_ActNo[i] = 0;
			m_Rw_ActFrame[i] = 0;
			m_Rw_ActTask[i] = 0;
			m_Rw_ChTask[i] = 0;
			m_Rw_DefAiId[i] = 0;
			m_Rw_DrawFlg[i] = false;
			m_Rw_IsFlg[i] = false;
			m_Rw_ActRepFlg[i] = false;
			m_Rw_ActEndFlg[i] = false;
			m_Rw_TouchEn[i] = false;
			m_Rw_ActSpeedUp[i] = false;
			m_Rw_CanAtkFlg[i] = true;
			m_Rw_PlSerchFlg[i] = false;
			m_Rw_TouchKabe[i] = -1;
			m_Rw_ZuriKabe[i] = -1;
			m_Rw_AtkWaitTime[i] = 0;
			m_Rw_AtkHitFlg[i] = false;
			m_Rw_HitNum[i] = 0;
			m_Rw_HitType[i] = 0;
			m_Rw_HitActFrame[i] = 0;
			m_Rw_EntryWait[i] = 30;
			m_Rw_FootCount[i] = 0;
			m_Rw_State[i] = 0;
			m_Rw_AtkState[i] = 0;
			m_Rw_AtkKyori[i] = 0;
			m_Rw_DmgState[i] = 0;
			m_Rw_AiOrder[i] = 0;
			m_Rw_ActCancelP[i] = 0;
			m_Rw_Count[i] = 0;
			m_Rw_Trans[i] = new AffineTrans();
			m_Rw_Trans[i].rotationY(0);
			m_Rw_YHosei[i] = 0;
			m_Rw_KyoriToPlayer[i] = 0;
		}
		//アイテムデータ初期化
		for (i = 0; i < 5; i++){
			m_Itm_DrawFlg[i] = false;
			m_Itm_IsFlg[i] = false;
			m_Itm_Id[i] = 0;
			m_Itm_Pos[i] = new Vector3D(0,0,0);
			m_Itm_YHosei[i] = 0;
			m_Itm_Atb[i] = 0;
			m_Itm_IsRoom[i] = -1;
			m_Itm_PosNo[i] = -1;
		}
		//ステータスデータ初期化
		for (i = 0; i < 4; i++){
			m_Sta_Item[i] = -1;
		}
		for (i = 0; i < 2; i++){
			m_Sta_Wepon[i] = -1;
		}
		
		//壁データ初期化
		m_KabeVec[0] = new Vector3D(0,0,0);
		m_KabeVec[1] = new Vector3D(0,0,0);
		m_KabeVec[2] = new Vector3D(0,0,0);
		m_KabeVec[3] = new Vector3D(0,0,0);
		for (i = 0; i < 19; i++){
			m_KabeNorVec[i] = new Vector3D(0,0,0);
			m_D[i] = 0;
		}

		AffineTrans mat_x = new AffineTrans();
		AffineTrans mat_y = new AffineTrans();
		AffineTrans mat_z = new AffineTrans();

		m_3D_ViwTrans.setViewTrans(m_vectPos, m_vectLook, m_vectUp);
		mat_x.rotationX(0);
		mat_y.rotationY(0);
		mat_z.rotationZ(2048);
		m_3D_Trans[5].multiply(mat_x, mat_y);
		m_3D_Trans[5].multiply(mat_z, m_3D_Trans[5]);
		m_3D_Trans[5].multiply(m_3D_ViwTrans, m_3D_Trans[5]);
		
		m_BioData = is_BioData;
		m_NowMissionId = 0;
		m_Mi_ClearFlg = false;
		m_Mi_FailFlg = false;
		
		m_MainTask = 0;
		m_PaintTask = 0;
		m_SubTask = 0;

		m_TskChangeFlg = false;
		
		m_Mi_VibFlg = false;
		m_Mi_VibRoomChgFlg = false;
		
		m_ReLoadCount = 0;
		
		System.gc();
	}
	
	public void LoadData(int data_type, int a_no)
	{
		switch (data_type) {
		case 0://サウンドロード
			a_Sound_data_load(m_BioData);
			System.gc();
			loadSkinnedMesh(2, 9, false, false);
			m_3D_Act[2] = m_BioData.GetAction("/hunter.act");
			System.gc();
		    break;	
		case 1://モデルデータセット
			loadSkinnedMesh(1, 8, false, false);
			m_3D_Act[1] = m_BioData.GetAction("/zombie.act");
			System.gc();
	
			loadSkinnedMesh(3, 10, false, false);
			m_3D_Act[3] = m_BioData.GetAction("/nemesis.act");
			
			loadSkinnedMesh(5, 11, false, true);
			m_3D_Act[6] = m_BioData.GetAction("/aim.act");
			System.gc();						
			
			loadSkinnedMesh(6, 12, true, false);
			m_3D_Act[7] = m_BioData.GetAction("/effect.act");
			System.gc();
	
			loadMesh(1, 14, true, false);
			m_3D_Act[8] = m_BioData.GetAction("/item.act");
			System.gc();		
	
			loadSkinnedMesh(4, 7, false, false);
			m_3D_Act[9] = m_BioData.GetAction("/simin.act");
			System.gc();
		    break;
		case 2:
			try
			{
				m_Img_Font = m_BioData.GetImage(m_BioData.GetFileData(32, -1));
			}catch(Exception e){
			}
			
			System.gc();
			break;
		}
	}
	
	public void loadFontImage()
	{
		if(m_Img_Font == null)
		{
			try
			{
				m_Img_Font = m_BioData.GetImage(m_BioData.GetFileData(32, -1));
			}catch(Exception e){
			}
		}
		
		System.gc();
	}
	
	public boolean Main(int Trg, int Cont)
	{
		boolean res=false;
		if(m_TskChangeFlg == false)
		{
			return true;
		}
		
		switch(m_MainTask)
		{
		case 0:	res=M_MissionSet();break;//ミッション選択・各ミッションでセットするグローバル変数をセットする関数切り替え関数
		case 1:	res=M_DataLoad();break;
		case 2:	res=M_RoomSet();break;//部屋データセット関数
		case 3:	res=M_MissionStart();break;//ミッション初期セット関数(部屋は毎回セットするのでここではセットしない)
		case 4:	res=M_Action(Trg,Cont);break;//敵、味方、プレイヤー毎の処理
		case 5:	res=M_MissionEnd();break;//ミッションクリアの可否判定
		case 6: res=M_MessDraw(Trg,Cont);break;//ステージクリアのの表示
		case 7: res=M_State(Trg,Cont);break;
		case 8: res=M_MisionMenu(Trg,Cont);break;
		case 9:	res=M_LoadGameData();break;
		case 10:res=M_SetBgChange(m_RoomPosNo, m_ChangeRoomType);break;
		}
		return res;
	}
	
	public void Draw(Graphics g, int a_PCount)
	{
		if(m_TskChangeFlg == false)
		{
			m_TskChangeFlg = true;
			return;
		}
		
		switch(m_PaintTask)
		{
		case 1://通常
			if(m_Mi_DrawTimeFlg)
			{
				g.setColor(0x000000);
				g.fillRect(0,0,240,220);
			
				if(m_MisTimeCountFlg)
				{
					if(m_Mi_TimeAddFlg == true && m_Mi_Time < 599)m_Mi_Time++;
					else if(m_Mi_TimeAddFlg == false && m_Mi_Time > 0)m_Mi_Time--;
				}
				int time=m_Mi_Time/60*100+m_Mi_Time%60;
				time=time>959?959:time;

				D_CgFontCentered(g, m_BioData.text[252].toLowerCase(), 0, 2);
				
				if(m_Mi_TimeAddFlg==false && m_Mi_Time<10)
				{
					DrawNumber(g, time, 96, 16, 2, 3);
					DrawIcon(g,10,102,16,false);
				}
				else
				{
					DrawNumber(g, time, 96, 16, 0, 3);
					DrawIcon(g,9,102,16,false);
				}
				
				if(m_Mi_TypeId==1 && m_Mi_TimeUpDrawCount>0 && m_Mi_TimeUpPoint>0)
				{
					g.drawRegion(m_Img_Font,152,160,8,8,0,160,20,0);
					DrawNumber(g, m_Mi_TimeUpPoint, 170, 16, 0, 3);
					m_Mi_TimeUpDrawCount--;
				}
				
				m_Mi_DrawTimeFlg=false;
				m_OneSecFlg=true;
			}
			
			if(m_DrawAnimDmgColCount < 5)
			{
				int[] m_DrawAnimTbl = {0xFF0000,0xBF0000,0x7F0000,0x3F0000,0x000000,};
				g.setColor(m_DrawAnimTbl[m_DrawAnimDmgColCount]);
				m_DrawAnimDmgColCount++;
				m_DrawAnimDmgColCount = m_DrawAnimDmgColCount >= 5 ? 5 : m_DrawAnimDmgColCount;
				g.fillRect(0, 37, 240, 3);
				g.fillRect(0, 220, 240, 3);
			}
			else
			{
				g.setColor(0x000000);
				g.fillRect(0, 37, 240, 3);
				g.fillRect(0, 220, 240, 3);
			}
			
			D_MissionMessage(g);
			
			g.setClip(0,40,240,180);
			D_Game_JSR184(g);
			g.setClip(0,0,m_BioCanvas.screenWidth,m_BioCanvas.screenHeight);
					
			for(int i=0 ; i<2 ; ++i)
			{
				if(m_NaviIcon[i][0] >= 0)
				{
					if(m_NaviIcon[i][2] == 0 || (m_NaviIcon[i][2] == 1 && a_PCount%4 >= 2))
					{
						DrawIcon(g,2+m_NaviIcon[i][0],BioData.m_NaviIconData[m_NaviIcon[i][1]][3],BioData.m_NaviIconData[m_NaviIcon[i][1]][4],false);
					}
				}
			}
			
			if(m_Deb_DrawCount5>0)
			{
				g.setColor(0xF8FAE0);
				g.drawString(m_BioData.text[277], m_BioCanvas.screenWidth-5,42,24);
				m_Deb_DrawCount3=0;m_Deb_DrawCount5--;
			}
			else if(m_Deb_DrawCount3>0)
			{
				g.setColor(0xFFB000);
				g.drawString(m_BioData.text[278], m_BioCanvas.screenWidth-5,42,24);
				m_Deb_DrawCount3--;
			}
			
			switch(m_MisDrawInfo)
			{
			case 1:
				D_CgFontCenteredWrapped(g, m_BioData.text[258], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			case 2:
				D_CgFontCenteredWrapped(g, m_BioData.text[259], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			case 3:
				D_CgFontCenteredWrapped(g, m_BioData.text[260], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			}
			break;

		//標準以外のタスク
		case 3://メニュー等を開いてる途中
			g.setColor(0x000000);
			g.fillRect(0,37,240,3);
			g.fillRect(0,220,240,40);
			if(m_MainTask == 5)
			{
				switch(m_MisDrawInfo)
				{
				case 1:
					D_CgFontCenteredWrapped(g, m_BioData.text[258], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				case 2:
					D_CgFontCenteredWrapped(g, m_BioData.text[259], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				case 3:
					D_CgFontCenteredWrapped(g, m_BioData.text[260], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				}
			}
			
			break;
		
		default:
			g.setColor(0x000000);
			g.fillRect(0,0,240,220);
			
			int x;
			int winHS = (m_BioCanvas.screenHeight-12)/2;
			int winHS3 = (m_BioCanvas.screenHeight-12)/3;
			
			if(m_MisMaxSettingCntMax > 0)
			{
				x=(m_BioCanvas.screenHeight-14)/2;
				
				g.setColor(0xFFFFFF);
				m_BioCanvas.drawStringCentered(g,m_BioData.text[0],x-lineHeight-4);
				g.setColor(0x4D4D4D);
				g.fillRect(60, x, 120, 12);
				g.setColor(0xFF0000);
				m_MisDrawSettingCnt = m_MisDrawSettingCnt < m_MisSettingCnt ? m_MisSettingCnt : m_MisDrawSettingCnt;
				m_MisDrawSettingCnt = m_MisDrawSettingCnt < m_MisMaxSettingCntMax ? m_MisDrawSettingCnt : m_MisMaxSettingCntMax;
				int w = m_MisDrawSettingCnt*120/m_MisMaxSettingCntMax;
				g.fillRect(60, x, w, 12);
			}
			break;
		}
	}
	
	public void Term()
	{
		m_Mission = null;
		
		// 3D Data Term
		m_3D_Act[0] = null;
		m_3D_Act[4] = null;
		m_3D_Act[5] = null;
		J_Prim_term();
		m_DataBuf1 = null;
		m_DataBuf2 = null;
		System.gc();
	}
	
	public boolean M_DataLoad()
	{
		switch(m_SubTask)
		{
		case 0:
			m_MisSettingCnt = 7;
			Term();
			m_DataLoadFlg = true;
			m_LoadGcWaitCount = 0;
			
			m_ReLoadCount++;
			if(m_ReLoadCount > 3)m_BioData.m_NetErrorId=17;
			
			m_SubTask++;
			break;
		case 1:
			if(m_LoadGcWaitCount>20)
			{
				m_SubTask++;
			}
			System.gc();
			m_LoadGcWaitCount++;
			return true;
			
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13://プレイヤーデータロード
			if(LoadPlData(m_PlDataNo, m_SubTask -2, false)){
				
				m_SubTask++;
			}else{
				m_SubTask = 0;
			}
			break;
			
		case 14:	//敵データロード
			LoadEnData(m_SubTask-14);
			m_SubTask = 19;
			break;
		case 19:
			//データロード終了
			m_SubTask = 99;
			break;
			
		case 99:
			m_DataLoadFlg = false;
			m_MainTask = 2;
			m_PaintTask = 0;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_ReLoadCount = 0;
			break;
		}
		System.gc();
		m_MisSettingCnt++;
		return true;
	}
}
