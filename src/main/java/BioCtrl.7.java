import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * ゲーム制御クラス
 */
public final class BioCtrl implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants,BioSystemConstants{
	/*===============================================================
	// 変数の宣言
	===============================================================*/
	
	//3D計算用変数
	public AffineTrans m_3D_CalTrans2 = new AffineTrans();	//アフィン行列
	public Vector3D m_3D_CalVec = new Vector3D(0,0,0);		//ベクトル
	public Vector3D m_Atari_Vec3 = new Vector3D(0,0,0);		//衝突位置の控え
	//メッセージ管理用変数
	public boolean[] m_KabeMessFlg = new boolean[19];		//壁衝突メッセージフラグ
	
	//キャラごとの変数
	public int[] m_Ch_Hp;				//HP
	public Vector3D[] m_Ch_Pos;			//座標
	public int[] m_Ch_Rot;				//回転角
	//ワークごとの変数
	private int[] m_Rw_ActTask;			//動作タスク
	private int[] m_Rw_ChTask;			//動作処理内タスク
	public int[] m_Rw_ActNo;			//アクション番号
	public byte[] m_Rw_State;			//アクション状態
	public int[] m_Rw_TouchKabe;		//衝突壁
	public int[] m_Rw_ZuriKabe;			//擦れた壁
	public AffineTrans[] m_Rw_Trans;	//座標変換
	//アイテム管理用変数
	public boolean[] m_Itm_DrawFlg;		//アイテム表示フラグ		
	public boolean[] m_Itm_IsFlg;		//アイテム有効無効フラグ
	public byte[] m_Itm_Id;				//アイテムID
	public byte m_Itm_Count;			//アイテムカウント
	public byte m_Itm_GetItmId;			//取得アイテムID
	//ミッション管理用変数
	public byte m_Mi_MoveArea;			//移動可能エリア
	public boolean m_Mi_CanMoveFlg;		//移動可能フラグ
	public boolean m_Mi_VibFlg;			//振動フラグ
	public byte m_Mi_VibCount;			//振動カウント
	public boolean m_Mi_VibRoomChgFlg;	//振動部屋切替フラグ
	//ステータス管理用変数
	public byte m_Sta_Status;			//ステータス
	public byte[] m_Sta_Item;			//ステータスアイテム
	Image m_Img_Font;	//数字用イメージデータ
	//管理タスク系
	public int m_MainTask;			//メインタスク
	public int m_PaintTask;			//描画タスク
	public int m_SubTask;			//サブタスク
	public boolean m_MainBrakeFlg;	//終了フラグ
	public boolean m_TskChangeFlg;	//切替確認フラグ
	//部屋移動関係変数
	public int m_IsRoomNo;			//現在の部屋番号
	//プレイヤ関係
	public boolean m_PlRunFlg;		//走るフラグ
	public int m_PlCurCont;			//パッド操作変化用
	public int m_PlCurRot;			//回転操作変化用
	public boolean m_PlBgMoveFlg;	//背景切替フラグ
	public boolean m_PlRoomMoveFlg;	//部屋切替フラグ
	public int m_KeyMode;			//キーモード
	public int m_RoomPosNo;			//部屋移動位置
	public int m_ChangeRoomType;	//部屋切替タイプ
	public int fontHeight;			//フォントの高さ

		
	/*===============================================================
	// 関数の宣言・定義
	===============================================================*/

	/**
	 * 数字を描画する
	 */
	public void DrawNumber(Graphics g,int num, int posx, int posy,int d_type,int keta_num)
	{
		//テーブルの宣言
		int[] pos_y_tbl =	{ 0, 64, 128, 160, 184 };			//テーブル
		int[] size_tbl =	{ 16, 16 , 16, 8, 8 };				//テーブル2
		int keta;	//桁数
		int d_num;	//表示する数
		int t_num;
		boolean d_check = false;//ゼロ表示チェック
		
		if(m_Img_Font == null){//フォントがなければ
			return;	//処理を出る
		}
		//数字の描画を行う
		t_num = 0;
		for(int i = 0; i < keta_num; i++){//対象と桁数分だけ繰り返す
			keta = 1;
			for(int j = 0; j < keta_num - i - 1; j++){//１０重ね
				keta *= 10;	//掛け算する
			}
			d_num = (num - t_num) / keta;		//数値を計算する
			t_num += (d_num * keta);	//計算した値を踏まえる
			d_check = true;	//表示する
			//表示する
			if(d_check){//表示するなら
				//数字の描画を行う
				g.drawRegion(m_Img_Font,
						(d_num * size_tbl[d_type]),
						pos_y_tbl[d_type],
						size_tbl[d_type],size_tbl[d_type],
						Sprite.TRANS_NONE,
						posx,
						posy + ((fontHeight - size_tbl[d_type])/2),
						Graphics.TOP|Graphics.LEFT
						);
			}
			posx += size_tbl[d_type];	//次の座標に移動する
		}
	}
	/*
	 * アイコンを描画する
	 */
	public void DrawIcon(Graphics g,int type,int posx,int posy,boolean h_flg)
	{
		int g_type;
		//表示用テーブル
		int[] pos_x_tbl =	{ 24, 96, 40, 40, 50, 72, 94, 116, 0, 32, 32 };	//ｘ座標
		int[] pos_y_tbl =	{ 208, 16, 208, 208, 208, 208, 208, 208, 208, 16, 144 };//Ｙ座標
		int[] pos_w_tbl =	{ 16, 16, 10, 10, 22, 22, 22, 22, 22, 16, 16 };	//領域幅
		int[] pos_h_tbl =	{ 16, 16, 6, 6, 11, 11, 11, 11, 18, 16, 16 };	//領域高

		//変換チェック
		if(type == 2){//タイプ２なら
			h_flg = true;	//反転する
		}
		//反転用変数を決める
		g_type = Sprite.TRANS_NONE; //デフォルト回転なし
		//回転する
		if(h_flg){//Ｘ反転するなら
			g_type = Sprite.TRANS_MIRROR;
		}
		//転換チェック
		if(type == 101){//薬液（初期）なら
			type = 1;	//タイプ１
			g_type = Sprite.TRANS_ROT90;	//緑薬品にする
		}else if(type == 102){//薬液（混合）なら
			type = 1;
			g_type = Sprite.TRANS_ROT270;	//青薬品にする
		}
		//アイコン部分を表示する
		g.drawRegion(m_Img_Font,
				pos_x_tbl[type],	//ｘ座標
				pos_y_tbl[type],	//Ｙ座標
				pos_w_tbl[type],	//幅
				pos_h_tbl[type],	//高さ
				g_type,				//反転する
				posx,				//ｘ座標
				posy,				//Ｙ座標
				Graphics.TOP|Graphics.LEFT	//基準点
				);
	}
	
	/**
	 * キャラの動作処理を管理する
	 */
	public void Ch_ActionProc(int rw_no,int ch_id,int Trg,int Cont)
	{
		switch(m_Rw_ActTask[rw_no]){
		case 1://プレイヤの移動
			//移動処理を行う
			Ch_PlMove(rw_no,ch_id,Trg,Cont);
			break;
		case 2://プレイヤの攻撃
			//攻撃処理を行う
			Ch_PlAttack(rw_no,ch_id,Trg,Cont);
			break;
		case 3://プレイヤのダメージ
			//ダメージを処理を行う
			Ch_PlDamage(rw_no,ch_id,Trg,Cont);
			break;
		case 4://ターゲットサーチ処理
			//ターゲットサーチ処理を行う
			Ch_EnTrgSarch(rw_no,ch_id);
			break;
		case 5://ターゲット移動処理
			//ターゲットへの移動処理を行う
			Ch_EnMove(rw_no,ch_id);
			break;
		case 6://敵のダメージ
			//ダメージ処理を行う
			Ch_EnDamage(rw_no,ch_id);
			break;
		case 7://ジャンプ
			//ジャンプ処理を行う
			Ch_CmJump(rw_no,ch_id);
			break;
		case 8://攻撃（Zo）
			Ch_CmAtk_Zo(rw_no,ch_id);
			break;
		case 9://攻撃（Tu）
			Ch_CmAtk_Tu(rw_no,ch_id);
			break;
		case 10://攻撃（Ha）
			Ch_CmAtk_Ha(rw_no,ch_id);
			break;
		case 11://チョウハツ
			Ch_CmChohatu(rw_no,ch_id);
			break;
		default:
			break;
		}
	}
	
	/**
	 * プレイヤの移動処理
	 */
	public void Ch_PlMove(int rw_no,int ch_id,int Trg,int Cont)
	{
		boolean flg = false;	//移動フラグ
		int back = 1;			//戻るフラグ
		int pow = 0;			//移動力
		
		//決定ボタンが押されたかどうかのチェック
		if((Trg & 0x10000) != 0)
		{
			//移動ボタンが押されたかどうかのチェック
			if(m_PlRoomMoveFlg){//移動フラグが立っていれば
				int i;	//部屋切替ポイント
				i = RoomChangeCheck(rw_no,ch_id);	//移動チェック
				if(i >= 0){//変更があれば切替
					//移動可能かどうかを調べる
					if(BioData.m_RoomKirikaeData[i][2] < 0){//通行不可なら
						SetDrawMessage(6,4,0,true);//塞がっている状態のメッセージにする
						SetMessageTsk();	//メッセージを設定する
						return;	//処理を終了する
					}else if(!GetMissionMoveArea(m_Mi_MoveArea,BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][2]][0])
							&& BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][2]][0] < 15){//移動可能エリアかどうかを調べる
						//移動不可側へのメッセージを出す
						SetDrawMessage(6,0,0,true);//移動不可のメッセージにする
						SetMessageTsk();	//メッセージを設定する
						return;	//処理を終了する
					}
					//移動できるなら切替処理を行う
					m_RoomPosNo = BioData.m_RoomKirikaeData[i][2];	//部屋移動位置を設定する
					m_ChangeRoomType = 2;		//部屋切替を行う
					return;	//ここで処理を終了する
				}
			}
			//アイテムを取得できるかどうかをチェックする
			m_Itm_GetItmId = ItemGetCheck(rw_no,ch_id,false);
			if(m_Itm_GetItmId >= 0){//何かのアイテムがとれれば
				if(ItemSetHave(m_Itm_Id[m_Itm_GetItmId])){//アイテムが取れれば
					//表示・非表示設定を行う
					m_Itm_IsFlg[m_Itm_GetItmId] = false;
					m_Itm_DrawFlg[m_Itm_GetItmId] = false;
					m_Itm_GetItmId = -1;	//無効アイテムＩＤ
					//アイテムの表示時間を取得する
					{//カウントを時間分指定する
						m_Itm_Count = (byte)99;	//取得時の表示時間
					}
				}
				//切替チェックを行う
				SetMessageTsk();	//メッセージを設定する
				return;	//処理を折り返す
			}
		}else
		{
			//メインタスク切替キーのチェック
			if((Trg & 0x400) != 0 || (Trg & 0x800) != 0 || (Trg & 4) != 0){
				m_MainBrakeFlg = true;
				m_MainTask = 7;
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask = 0;
				return;
			}
			//攻撃ボタンのチェック
			if((Trg & 0x40000) != 0){
				m_SubTask = 0;
				m_Rw_ActTask[rw_no] = 2;	//攻撃処理に切り替える
				m_Rw_ChTask[rw_no] = 0;
				return;
			}
			//走る／歩くモード選択
			if((Trg & 2) != 0 || (Trg & 8) != 0){
				//走る／歩くフラグの入替
				m_PlRunFlg = !m_PlRunFlg;
			}
		}
		//処理切替
		switch(m_Rw_ChTask[rw_no]){
		case 0://移動準備
			//アニメーションを番号を設定する
			{
				//最初の動作に変える
				{
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
				}
			}
			//キーモードによって切替を行う
			if(m_KeyMode == 0){//２ボタンモードなら
				m_Rw_ChTask[rw_no] = 1;//移動処理にする
			}else if(m_KeyMode == 1){//ラジコンモードなら
				m_Rw_ChTask[rw_no] = 2;//移動処理にする
			}else{//エラー
				m_Rw_ChTask[rw_no] = 99;//エラーにする
			}
			break;
		case 1://２ボタンモード
			//パッド入力をチェック
			if(m_PlCurCont != Cont){//パッド操作が変化していれば
				m_PlCurCont = 0;
				m_PlCurRot = 0;
			}
			if( (Cont & 0x1000) != 0 && (Cont & 0x2000) != 0 ){//左下ならば
				m_Ch_Rot[ch_id] = 2560 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x1000) != 0 && (Cont & 0x4000) != 0 ){//左上ならば
				m_Ch_Rot[ch_id] = 1536 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 && (Cont & 0x2000) != 0 ){//右下ならば
				m_Ch_Rot[ch_id] = -512 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 && (Cont & 0x4000) != 0 ){//右上ならば
				m_Ch_Rot[ch_id] = 512 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x1000) != 0 ){//左ならば
				m_Ch_Rot[ch_id] = 2048 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 ){//右ならば
				m_Ch_Rot[ch_id] = 0 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x2000) != 0 ){//下ならば
				m_Ch_Rot[ch_id] = 3072 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x4000) != 0 ){//上ならば
				m_Ch_Rot[ch_id] = 1024 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}
			break;
		case 2://ラジコンモード
			if((Cont & 0x1000) != 0 ){//前進なら
				flg = true;
			}else if((Cont & 0x8000) != 0 ){//後退なら
				flg = true;
				back = -1;//逆移動
			}
			if((Cont & 0x2000) != 0 ){//正方向に回転
				int rot;
				//移動しているかどうかをチェックする
				if(flg){//移動中
					rot = 80;	//移動中の回転量
				}else{
					rot = 120;	//止まっている
				}
				//角度を変える
				m_Ch_Rot[ch_id] += rot;	//回転角を変える
				m_3D_CalTrans2.rotationY(rot);	//回転させる
				m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);	//キャラの回転角度を変える
			}else if((Cont & 0x4000) != 0 ){//逆方向に回転
				int rot;
				//移動しているかどうかをチェックする
				if(flg){//移動中
					rot = -80;	//移動中の回転量
				}else{
					rot = -120;	//止まっている
				}
				//角度を変える
				m_Ch_Rot[ch_id] += rot;	//回転角を変える
				m_3D_CalTrans2.rotationY(rot); 	//回転させる
				m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);	//キャラの回転角度を変える
			}
			break;
		}
		
		//移動フラグがオンならば
		if(m_Mi_CanMoveFlg && flg){//移動フラグがオンならば
			//通常移動時
			if(back > 0){
				if(m_PlRunFlg && m_Rw_State[rw_no] != 2){//走る状態でなければ
					//走る状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,2,0);
				}else if(!m_PlRunFlg && m_Rw_State[rw_no] != 1){//歩く状態でなければ
					//歩く状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,1,0);
				}
			}else{//後ろに下がる状態なら
				if(m_Rw_State[rw_no] != 12){//後退状態でなければ
					//後退状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,12,0);
				}
			}
		}else if(!flg){//プレイヤが移動しなくなったら
			if(		m_Rw_State[rw_no] == 1
				||	m_Rw_State[rw_no] == 2
				||	m_Rw_State[rw_no] == 12
			){	//歩いていたら
				//待機状態に変える
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
			}
		}

		//座標を進める
		//移動フラグがオンならば
		if(m_Mi_CanMoveFlg && flg){//移動フラグがオンならば
			//移動力を決定する
			{//歩行
				//走っている状態
				if(m_Rw_State[rw_no] == 2){
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[6];
					}else{
						pow = BioData.m_PlDataList[9];
					}
				}else if(m_Rw_State[rw_no] == 12){
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[5];
					}else{
						pow = BioData.m_PlDataList[8];
					}
				}else if(m_Rw_State[rw_no] == 1){
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[4];
					}else{
						pow = BioData.m_PlDataList[7];
					}
				}
			}
			//各種パワー付加
			{//パワー上昇アイテムを装備している
				if(m_Sta_Item[0] == 15){
					pow += 20;
				}
				//ステータス条件が当てはまっている
				if(m_Sta_Status == 5){
					pow -= 10;
				}
			}
			//移動前の情報を保存
			{
				//座標変換行列から向きベクトルを算出する
				m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;//ｘ成分
				m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;//Ｙ成分
				m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;//ｚ成分
				try {
					m_3D_CalVec.unit();
				} catch (Exception e) {
				}
			}
			//移動力を補正（減らしすぎ対策）
			{
				pow += 20;
			}
			//座標計算
			{
				int move_x = ((pow * m_3D_CalVec.x) >> 12) * back;
				int move_y = 0 * back;
				int move_z = ((pow * m_3D_CalVec.z) >> 12) * back;
				//一時移動処理 
				m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
				m_3D_CalVec.y = m_Ch_Pos[ch_id].y;
				m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;
				//移動できなければ座標を元に戻す
				if(MoveCheck(rw_no,ch_id,m_Ch_Pos[ch_id],m_3D_CalVec)){
					//壁衝突位置の保存（その地点にワープさせる）
					m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
					m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
					//メッセージ出す
					if(		(m_Rw_TouchKabe[rw_no] >= 0 && m_KabeMessFlg[m_Rw_TouchKabe[rw_no]])
						||	(m_Rw_ZuriKabe[rw_no] >= 0 && m_KabeMessFlg[m_Rw_ZuriKabe[rw_no]])
					){//メッセージ付きの壁に触れていれば
						SetDrawMessage(6,1,0,false);//壁のメッセージ
					}
				}else{//移動できるなら座標を移動する
					m_Ch_Pos[ch_id].x += move_x;
					m_Ch_Pos[ch_id].z += move_z;
				}
			}
		}

		//プレイヤ範囲走査
		if(m_PlBgMoveFlg){//移動フラグが立っていれば
			for(int i = 0; i < BioData.m_BgKirikaeData.length; i++){//すべての切り替えデータを調べる
				//指定のＩＤの時に行う
				if(BioData.m_BgKirikaeData[i][0] == m_IsRoomNo){//現在の背景と同じ場所の時
					//指定の壁を触ったかどうかをチェックする
					if(		BioData.m_BgKirikaeData[i][2] == m_Rw_TouchKabe[rw_no] 
					   || 	BioData.m_BgKirikaeData[i][2] == m_Rw_ZuriKabe[rw_no]
					){
						//移動できるかどうかを調べる
						if(GetMissionMoveArea(m_Mi_MoveArea,BioData.m_KirikaePointData[BioData.m_BgKirikaeData[i][1]][0])){//移動可能エリアかどうかを調べる
							//指定の位置にとばす
							m_RoomPosNo = BioData.m_BgKirikaeData[i][1];	//部屋移動位置を設定する
							//背景移動を行う
							m_ChangeRoomType = 1;				//背景切替を行う
							//パッド情報保存キープする
							m_PlCurCont = Cont;
						}
						break;	//ループを抜け出す
					}
				}
			}
		}
		
		//ミッション振動処理
		{
			if(m_Sta_Item[0] == 9 && !m_Mi_VibRoomChgFlg){//レシーバーを保持していれば
				//取得チェックを行う
				byte item = ItemGetCheck(rw_no,ch_id,false);
				if(item >= 0){//取得可能なアイテムがあれば
					m_Mi_VibFlg = true;		//振動開始
					m_Mi_VibCount = 3;		//振動カウント
				}else{
					m_Mi_VibFlg = false;	//振動終了
				}
			}
		}
	}
	
}
