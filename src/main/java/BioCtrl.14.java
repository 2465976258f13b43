import com.melvinor.mascotcapsule.ActionTable;
import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {

	public BioCanvas m_BioCanvas;

//---------------------------------------------------------------------
// 3D関係
//---------------------------------------------------------------------
	// ３Ｄアクションデータ
	public ActionTable m_3D_Act[] = new ActionTable[10];
	// 描画用アフィン
	public AffineTrans m_Trans_viw = new AffineTrans();

//---------------------------------------------------------------------
// データ関係
//---------------------------------------------------------------------
	// キャラデータ

	public boolean[] m_Ch_IsFlg         ;	// 存在フラグ
	public boolean[] m_Ch_DrawFlg       ;	// 描画フラグ
	public int[] m_Ch_DataNo       ;	// データ番号
	public int[] m_Ch_Model        ;	// モデル
	public int[] m_Ch_Type         ;	// 種類
	public int[] m_Ch_Hp           ;	// HP
	public int[] m_Ch_FootHp       ;	// 手足HP
	public int[] m_Ch_Trg          ;	// イベント
	public boolean[] m_Ch_DmgHalf       ;	// ダメージ半減
	public boolean[] m_Ch_HpKaifuku     ;	// HP回復
	public boolean[] m_Ch_DmgFlg        ;	// ダメージフラグ
	public boolean m_Ch_RwEntryFlg[];	// ルーム登録状態
	public boolean m_Ch_TrgCancelFlg[];	// トリガーキャンセルフラグ
	public int m_Ch_Room[];	// 位置(ルーム番号)
	public short[] m_Ch_TrgBrakeCnt     ;	// キャンセル時のブレーキカウント
	public int[] m_Ch_BgMoveCnt      ;	// 背景移動カウント
	public boolean[] m_Ch_TuisekiFlg    ;	// トリガー中追尾フラグ
	public Vector3D[] m_Ch_Pos          ;	// 位置
	public int[] m_Ch_Rot            ;	// 向き
	public byte[] m_Ch_Num          ;	// 数
	public int[] m_Ch_DefRot         ;	// 向き：初期値の保存
	public byte[] m_Ch_WaitTime     ;	// 待ち時間

	// 実ルーム
	public int  m_Rw_CharId[]   ; // 対象キャラ
	private int  m_Rw_ActTask[]; // アクションＬＯＡＤ
	private int  m_Rw_ChTask[]  ; // ルーム手順
	public int m_Rw_ActNo[]    ;
	public int m_Rw_ActFrame[];
	public byte m_Rw_DefAiId[]  ; //初期行動ＩＤ
	public boolean m_Rw_DrawFlg[];    // 描画フラグ
	public boolean m_Rw_IsFlg[];    // 存在フラグ
	public boolean m_Rw_ActRepFlg[]; // アクション繰り返し
	public boolean m_Rw_ActEndFlg[]; // アクション終了
	public boolean m_Rw_TouchEn[]; // 接触有効
	public boolean m_Rw_ActSpeedUp[]; // 高速アクション
	public boolean m_Rw_CanAtkFlg[]; // 攻撃可能フラグ
	public boolean m_Rw_PlSerchFlg[]; // プレイヤー捕捉フラグ
	public byte m_Rw_State[]    ; // 行動状態
	public byte m_Rw_AtkState[] ; // 攻撃状態
	public byte m_Rw_AtkKyori[] ; // 攻撃距離
	public byte m_Rw_DmgEnemy[] ; // ダメージ：対象
	public byte m_Rw_DmgState[] ; // ダメージ状態
	public int[] m_Rw_AiOrder    ; // 行動順番
	public int[] m_Rw_ActCancelP ; // キャンセルポイント
	public int[] m_Rw_TouchKabe  ; // 壁接触
	public int[] m_Rw_ZuriKabe   ; // 壁ずり下がり
	public AffineTrans[] m_Rw_Trans     ;
	private int m_Rw_FootCount[];// 歩きカウント
	private int m_Rw_AtkWaitTime[]  ;
	private boolean m_Rw_AtkHitFlg[];
	public int[] m_Rw_HitNum    ;
	public int[] m_Rw_HitActFrame;
	public int[] m_Rw_EntryWait ; // 再登録：待ち時間
	public int[] m_Rw_YHosei   ;  // Ｙ補正
	public int[] m_Rw_KyoriToPlayer; // プレイヤーまでの距離



//---------------------------------------------------------------------
// 変数
//---------------------------------------------------------------------
	BioData m_BioData ;
	public int m_RandP;  // 乱数を入れる変数


//---------------------------------------------------------------------
// ゲームデータ
//---------------------------------------------------------------------
	public int m_PlDataNo ;    // プレイヤーデータ番号
	public int m_PlTexNo  ;    // プレイヤーテクスチャNo．
	public int m_IsRoomNo ;    // プレイヤーの位置している部屋番号
	public int m_PltColNo ;		// パレット番号

	Random m_Rand;                // 乱数


//---------------------------------------------------------------------
// 読み込みバッファ
//---------------------------------------------------------------------
	byte[] m_DataBuf1; byte[] m_DataBuf2;

//---------------------------------------------------------------------
// 描画系
//---------------------------------------------------------------------
	Background weaponPreviewBG;
	
	// M3G Information

	String[] meshFilenames;
		
		 // textures for player
	    private String[] playerTexFiles;
		/** Camera used for both 3D scenes. */
		private Camera camera;

		private Light light;
		
		public SkinnedMesh[] characterModels;
	private String[] palatteTypes;

	Transform camTransform;

	// 3D部分
		public void draw3DMap(Graphics g,int m_no,int posx,int posy,int scale,int rot,int rot2,int act_no){
			
			Graphics3D g3d = Graphics3D.getInstance();
			g3d.bindTarget(g);

			// 表示領域の設定
			g3d.setViewport(0, 105, 240, 140);
			
			// 背景色の設定
			Background bg = new Background();
			bg.setColor(0);
			g3d.clear(bg);
		
			Transform transform3D = new Transform();
			transform3D.postTranslate(-9.0f,90.0f,180.0f);
		    camera.setPerspective(70.0f, 240.0f/(float)140, 1.0f, 10000.0f);

			// カメラ設定
			g3d.setCamera(camera, transform3D);
			
			g3d.resetLights();
			g3d.addLight(this.light, this.camTransform);

			//アフィンの設定
			m_Trans_viw.setIdentity();

			// 描画
			try {
				drawM3GFigure(g3d,1,0,m_Trans_viw,0.67f,-1);
			}
			catch (Exception e3DModelDraw) {
				m_BioCanvas.printException("e3DModelDraw: "+e3DModelDraw);
			}

			g3d.releaseTarget();
			
		}

	//------------------------------------------------
	//	武器プレビューBG作成
	//------------------------------------------------
	public void initWeaponPreviewBG() {
            weaponPreviewBG = new Background();
            weaponPreviewBG.setColorClearEnable(false);
        }
	
	//------------------------------------------------
	//	武器プレビューBG削除
	//------------------------------------------------
	public void ClearWeaponPreviewBG() {
            weaponPreviewBG = null;
        }
		public void drawWeaponPreview(Graphics g,int m_no,int posx,int posy,int scale,int rot,int rot2,int act_no){
			int examFrame = 0;
			
			Graphics3D g3d = Graphics3D.getInstance();
			g3d.bindTarget(g);

			// 表示領域の設定
			g3d.setViewport(0, 40, 240, 200);
			
			// 背景のクリア
			g3d.clear(weaponPreviewBG);
		
			Transform transform3D = new Transform();
			if(m_PlDataNo==0){
				transform3D.postTranslate(-8.0f,16.0f,32.0f);
			}else{
				transform3D.postTranslate(-15.0f,18.0f,30.0f);
			}
		    camera.setPerspective(70.0f, 240.0f/(float)200, 1.0f, 10000.0f);
			
			// カメラ設定
			g3d.setCamera(camera, transform3D);
			
			g3d.resetLights();
			g3d.addLight(this.light, this.camTransform);

			if(act_no>=0){
			if(m_3D_Act[m_no]!=null){
				// 武器プレビュー時、アニメーション化
				m_Rw_ActFrame[0]++;
				if (( m_Rw_ActFrame[0] << 16 ) > m_3D_Act[m_no].getNumFrame(act_no) ){
					m_Rw_ActFrame[0] = 0;
				}
				examFrame = (m_3D_Act[0].getFrameValue( act_no, m_Rw_ActFrame[0] )*100)/3;
				
			}
			}
			//アフィンの設定
			m_Trans_viw.setIdentity();
			if(m_PlDataNo == 0){
				m_Trans_viw.rotationY(380);
			}else{
				m_Trans_viw.rotationY(3450);
			}

			// 描画
			try {
				drawM3GFigure(g3d,0,0,m_Trans_viw,0.18f,examFrame);
			}
			catch (Exception e3DModelDraw) {
				m_BioCanvas.printException("drawWeaponPreview: "+e3DModelDraw);
			}

			g3d.releaseTarget();
			
		}

		//-----------------------------------------------------------------
		//プレイヤーデータ ＬＯＡＤ
		//-----------------------------------------------------------------
	public boolean LoadPlData(int pl_no,int a_Task,boolean disabledepth){
	try{
			switch(a_Task){
			case 0:
				m_3D_Act[0] = null;
				m_DataBuf1 = m_DataBuf2 = null;
				break;
				
			case 1://データロード
				InputStream is = null;
				
			        is = getClass().getResourceAsStream("/" + meshFilenames[pl_no]+".txt");
			        m_DataBuf1   =    new byte[is.available()];
			        is.read(m_DataBuf1);
			        int[] a_PlData = m_BioData.ReadCsv(m_DataBuf1);
			      
			        //ステータス
			        for(int i=0; i<10; i++)			{BioData.m_PlDataList[i]      =(short) a_PlData[i+2];}
					//基礎ダメージテーブル
					for(int i=0; i<3; i++)			BioData.m_PlBaseDmgTbl[i] =(byte) a_PlData[i+12];
					//部位別ダメージテーブル
					for(int i=0; i<30; i++) 	BioData.m_PlSubDmgTbl[i/10+1][i%10] =(byte) a_PlData[i+15];
			        
			        is.close();
				      System.gc();
				break;
			case 2://アクションデータロード
				m_3D_Act[0] = new ActionTable("/"+meshFilenames[pl_no]+".act");
				break;
			//*******************************************
			//	モデルの読み込み
			case 4:
				loadSkinnedMesh(0,pl_no,true,disabledepth);
				
				//無効にする
				m_DataBuf1 = m_DataBuf2 = null;
			break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// パレット付きテクスチャをセット
				setPlPlt(m_PlTexNo,palatteTypes[m_PltColNo]);				

			break;

			}

		return true;
	}catch(Exception bb){
		return false;
	}
	}


	//-----------------------------
	//プレイヤーテクスチャデータ ＬＯＡＤ
	//-----------------------------
	public boolean LoadPlTexData(int a_Task){
	try{

			int checkFlg = 0;
			switch(a_Task){
			case 0: m_DataBuf1 = m_DataBuf2 = null; return true;

			case 1: if(m_DataBuf1 == null){m_DataBuf1 = m_BioData.GetFileData(0,m_PlTexNo);checkFlg++;}
			if(checkFlg == 1 && m_DataBuf1 != null)	return true;
			return false;

			case 2: if(m_DataBuf2 == null){m_DataBuf2 = m_BioData.GetFileData(28,m_PlTexNo);checkFlg++;}
			if(checkFlg == 1 && m_DataBuf2 != null)	break;
			return false;

			case 5:
			m_DataBuf1 = m_DataBuf2 = null; return true;
			}
			return true;
	}catch(Exception aa){
		return false;
	}

	}
	//------------
	//敵
	//------------
	public boolean LoadEnData(int a_Task){
		setEnAllPlt(palatteTypes[m_PltColNo]);
	return true;
	}

	public Image getImageWithPalette (String imageURI, String paletteType) {
        byte[]          imageBytes   = m_BioCanvas.getImageAsBytes(imageURI);
        byte[]          paletteBytes = null;
        DataInputStream in           = null;
        Image           image        = null;

        try {
            int size;
            // パレット読み込み
            in = new DataInputStream(getClass().
                    getResourceAsStream("/plt" + imageURI.substring(0, imageURI.length() - 4) + paletteType + ".plt"));
            size         = in.available();
            paletteBytes = new byte[size];
            in.read(paletteBytes);

            // イメージのパレット上書き
            int paletteIndex  = 2;
            int headerBytes   = paletteBytes[0] < 0 ? paletteBytes[0] + 256 : paletteBytes[0];
            int paletteLength = paletteBytes[1] < 0 ? paletteBytes[1] + 256 : paletteBytes[1];
            for (int i = headerBytes ; i < headerBytes + paletteLength * 3 + 4; i++) {
                imageBytes[i] = paletteBytes[paletteIndex++];
            }
            image = Image.createImage(imageBytes, 0, imageBytes.length);

        } catch (Exception e) {
            m_BioCanvas.printException("getImageWithPalette: " + e);
        }

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                m_BioCanvas.printException("getImageWithPalette - close stream: " + e);
            }
        }

        return image;
    }

	
	public void setPlPlt(int texImage, String paletteType) {
            Texture2D texture2D = null;
            try {
                // パレットが指定されている場合
                if (paletteType != null) {
                    Image iImage = getImageWithPalette(playerTexFiles[texImage], paletteType);
                    texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
                }
                // 指定されていない場合
                else {
                    Image iImage = Image.createImage(playerTexFiles[texImage]);
                    texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
                }
                setTexture(characterModels[0], texture2D);
            } catch (Exception e) {
                m_BioCanvas.printException("setPlPlt: " + e);
            }
        }

    // 敵共通パレット対応
    public void setEnAllPlt(String paletteType) {
              Texture2D texture2D = null;
        try {
            // パレットが指定されている場合
            if (paletteType != null) {
                Image iImage = getImageWithPalette("/en_all.png", paletteType);
                texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
            }
            // 指定されていない場合
            else {
                Image iImage = Image.createImage("/en_all.png");
                texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
            }
            for (int i = 1; i <= 4; i++) {
                setTexture(characterModels[i], texture2D);
            }
        } catch (Exception e) {
            m_BioCanvas.printException("SetEnAllPlt: " + e);
        }
        return;
    }
	
	//--------------------------------------------------------
	// キャラデータ設定
	//--------------------------------------------------------
	public void SetCharData(int ch_id,int data_no,int room_no,
		Vector3D pos,int rot,int max_num ){

		//------------　共通データ設定
		m_Ch_IsFlg[ch_id] = true;
		m_Ch_DataNo[ch_id] = ( ch_id == 0 )? m_PlDataNo  :  data_no;

		m_Ch_Room[ch_id] = room_no;
		m_Ch_Pos[ch_id].x = pos.x;
		m_Ch_Pos[ch_id].y = pos.y;
		m_Ch_Pos[ch_id].z = pos.z;

		m_Ch_Rot[ch_id] = rot;
		m_Ch_Num[ch_id] =(byte)max_num;
		m_Ch_DmgHalf[ch_id] = false;
		m_Ch_HpKaifuku[ch_id] = false;
		m_Ch_DmgFlg[ch_id] = false;
		m_Ch_TrgCancelFlg[ch_id] = false;
		m_Ch_RwEntryFlg[ch_id] = false;
		m_Ch_DrawFlg[ch_id] = false;
		m_Ch_TuisekiFlg[ch_id] = false;
		m_Ch_BgMoveCnt[ch_id] = 0;
		m_Ch_TrgBrakeCnt[ch_id] = 0;
		//------------　モデル・モーション別設定
 		if(ch_id == 0){
			m_IsRoomNo = room_no; // プレイヤーの部屋番号として保存

			m_Ch_Model[ch_id] = 0;
			m_Ch_Type[ch_id] = (int)BioData.m_PlDataList[0];
 			m_Ch_Hp[ch_id] = (int)BioData.m_PlDataList[1];
			m_Ch_Trg[ch_id] = -1;
 		}else{
 			switch(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][0]){

				case 1 : m_Ch_Model[ch_id] = 1;   break;
				case 2 : m_Ch_Model[ch_id] = 2;  break;
				case 3 : m_Ch_Model[ch_id] = 3; break;
				case 4 : m_Ch_Model[ch_id] = 1;   break;
				case 5 : m_Ch_Model[ch_id] = 1;   break;
			}
			m_Ch_Type[ch_id] = (int)BioData.m_EnDataList[m_Ch_DataNo[ch_id]][0];
			m_Ch_Hp[ch_id] = (int)
				((BioData.m_EnDataList[m_Ch_DataNo[ch_id]][2] == 0)?
				BioData.m_EnDataList[m_Ch_DataNo[ch_id]][1] :
				//乱数部分　Hp＋乱数％設定値
				BioData.m_EnDataList[m_Ch_DataNo[ch_id]][1] + (m_RandP % BioData.m_EnDataList[m_Ch_DataNo[ch_id]][2]));
				m_RandP = Math.abs(m_Rand.nextInt());
			m_Ch_FootHp[ch_id] = BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3];
			m_Ch_Trg[ch_id] = -1;

			//-------------------------------------------
			// ＡＩ種別により待ち時間をセット
			//-------------------------------------------
			int ai_id = BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7];
			if(	ai_id == 6
					|| ai_id == 7
					|| ai_id == 8
					|| ai_id == 9 ){
				m_Ch_WaitTime[ch_id] = 30;
			}else{
				m_Ch_WaitTime[ch_id] = 0;
			}

		}

	}

	//--------------------------------------------------------
	// ルームエントリー
	//--------------------------------------------------------
	public void SetRoomEntry(int rw_no,int ch_id){

		if( rw_no >= 4 )	return;

		//--------------------- 初期化
		m_Rw_CharId[rw_no] = ch_id;
		m_Rw_ActFrame[rw_no]  = 0;
		m_Rw_ActRepFlg[rw_no] = true;
		m_Rw_ActEndFlg[rw_no] = false;
		m_Rw_DrawFlg[rw_no]  = false;
		m_Rw_IsFlg[rw_no]   = true;
		m_Rw_TouchEn[rw_no] = false;
		m_Rw_ActSpeedUp[rw_no] = false;
		m_Rw_CanAtkFlg[rw_no] = true;
		m_Rw_PlSerchFlg[rw_no] = false;
		m_Rw_ChTask[rw_no] = 0;
		m_Rw_State[rw_no] = 0;
		m_Rw_AtkState[rw_no] = 0;
		m_Rw_AtkKyori[rw_no] = 0;
		m_Rw_DmgEnemy[rw_no] = 0;
		m_Rw_DmgState[rw_no] = 0;
		m_Rw_AiOrder[rw_no] = 0;
		m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
		m_Rw_ActCancelP[rw_no] = 0;
		m_Rw_TouchKabe[rw_no] = -1;
		m_Rw_ZuriKabe[rw_no] = -1;
		m_Rw_HitNum[rw_no] = 0;
		m_Rw_HitActFrame[rw_no] = 0;
		m_Rw_YHosei[rw_no] = 0;
		m_Rw_EntryWait[rw_no] = 30;
		m_Rw_FootCount[rw_no] = 0;
		m_Rw_KyoriToPlayer[rw_no] = 0;

		//---------------------- 攻撃
		m_Rw_AtkWaitTime[rw_no] = 0;
		m_Rw_AtkHitFlg[rw_no]= false;

		//----------------------
		if(ch_id == 0){
			// 向きの設定(ルーム登録済みの場合は変更しない)
			if(!m_Ch_RwEntryFlg[ch_id]){
				m_Rw_Trans[rw_no].rotationY(	 m_Ch_Rot[ch_id]);
			}

			m_Rw_ActTask[rw_no] = 1;

		}else{

			//-------------------------------------------
			// 向きの設定
			//-------------------------------------------
			m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);

			//-------------------------------------------
			// 初期行動ＩＤをセット
			//-------------------------------------------
			if(m_Ch_Hp[ch_id] >= 0){
				if( m_Ch_TrgCancelFlg[ch_id])
					m_Rw_DefAiId[rw_no] = 0;
				else if( !m_Ch_RwEntryFlg[ch_id] )
					m_Rw_DefAiId[rw_no] = (byte)BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7];
			}else
				m_Rw_DefAiId[rw_no] = 4;

			//-------------------------------------------
			// 初期タスクセット
			//-------------------------------------------
			if(m_Ch_Hp[ch_id] < 0){
				m_Rw_ActTask[rw_no] = 0;
			}else if(	(!m_Ch_RwEntryFlg[ch_id])
					&& (m_Ch_Type[ch_id] == 3)
					&& (m_Rw_DefAiId[rw_no] != 4 )
			){
				m_Ch_Trg[ch_id] = 0;
				m_Rw_ActTask[rw_no] = 11;

			}else{
				if(m_Ch_Trg[ch_id] >= 0){
					Ch_InitMoveParam(rw_no,ch_id);// トリガーを考慮した移動パラメータセット
				}else
					m_Rw_ActTask[rw_no] = 4;
			}

		//--------------------------------------------------
		// ルーム登録時のＡＩ処理
		//--------------------------------------------------
		switch(m_Rw_DefAiId[rw_no]){

			case 0:
				if(m_Ch_Trg[ch_id] < 0 ){

				// 方向転換
				m_RandP = Math.abs(m_Rand.nextInt()) % 4096;
				// 向きの設定
				m_Rw_Trans[rw_no].rotationY(m_RandP);
				// 歩き
				Ch_Walk(rw_no,ch_id, 500);
				// 向き復元
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);
				}
				break;

			case 3:
				m_Ch_Rot[ch_id] = m_Ch_DefRot[ch_id];
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);

				break;

			case 4:
				if(m_Ch_Trg[ch_id] < 0 ){
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,7,0);
						if(m_Ch_Hp[ch_id] >= 0)
						m_Rw_State[rw_no] = 17;
					else
						m_Rw_State[rw_no] = 18;
				}
				break;

		}

		}

		//ルーム登録有効・描画ＯＫ
		m_Ch_RwEntryFlg[ch_id] = true;
		m_Ch_DrawFlg[ch_id] = true;

	}
}
