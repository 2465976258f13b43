import com.melvinor.mascotcapsule.ActionTable;
import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

import javax.microedition.lcdui.Font;
import javax.microedition.m3g.Mesh;

/*---------------------------------------------------------------------------
	インターフェイス宣言
---------------------------------------------------------------------------*/
public final class BioCtrl
implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants,BioSystemConstants
{
	/*=========================================================================
			パブリック・メソッド
	========================================================================= */
	/*-----------------------------------------------------------------------
		部屋データセット
		[入力]	room_id			：部屋No
				a_Task			：タスク識別ID
	-----------------------------------------------------------------------*/
	public boolean SetRoomData( int room_id ,int a_Task ){
		m_IsRoomNo = room_id;
		AffineTrans		mat_x = new AffineTrans();
		AffineTrans		mat_y = new AffineTrans();
		AffineTrans		mat_z = new AffineTrans();
        
        boolean[] BgTypeRot = new boolean[15];
        BgTypeRot[4] 	= true;
        BgTypeRot[7] 	= true;
        BgTypeRot[8] 	= true;
        BgTypeRot[11] 	= true;
        BgTypeRot[12] 	= true;
        
        try{
    		switch( a_Task ){
            case    7:  //３Ｄ背景設定
                setBGTexture( room_id, palatteTypes[ m_PltColNo ] );

    //ビューマトリクス+カメラ計算//
				m_3D_ViwTrans.setViewTrans( m_vectPos
										,m_vectLook
										,m_vectUp );
			
				//各部屋のビューマトリクス計算//
				mat_x.rotationX( 0 );
				mat_y.rotationY( 2048 );
				mat_z.rotationZ( 2048 );
				m_3D_Trans[4].multiply( mat_x,mat_y );
				m_3D_Trans[4].multiply( mat_z,m_3D_Trans[4] );
				m_3D_Trans[4].multiply( m_3D_ViwTrans,m_3D_Trans[4] );
				setCameraTransform( room_id, m_3D_Trans[4] );
            

                /* 部屋データテーブル参照ビューマトリクス計算 */
                int pos_x = BioData.m_ViwData[room_id][0];
                int pos_y = BioData.m_ViwData[room_id][1];
                int pos_z = BioData.m_ViwData[room_id][2];
                int rot_x = BioData.m_ViwData[room_id][3];
                int rot_y = BioData.m_ViwData[room_id][4];
                int rot_z = BioData.m_ViwData[room_id][5];
                int siya_p= BioData.m_ViwData[room_id][6];
                int far_p = BioData.m_ViwData[room_id][7];
                
                mat_x.rotationX( rot_x );
                mat_y.rotationY( rot_y );
                mat_z.rotationZ( rot_z );
                mat_x.multiply( mat_y, mat_x );
                m_3D_ViwTrans.multiply( mat_z, mat_x );
            
                //m_3D_CalTrans是テーブル用座標計算用のトランスフォームなので//
                //m_3D_ViwTrans とは別に格納しておく//
                m_3D_ViwTrans.m03	=	pos_x;
                m_3D_ViwTrans.m13	=	pos_y;
                m_3D_ViwTrans.m23	=	pos_z;
    
                mat_z.set( m_Element_p );
                mat_z.m00 = -4096;  //x軸反転//
                mat_z.m11 = -4096;  //y軸反転//
                
                m_3D_ViwTrans.multiply( m_3D_ViwTrans, mat_z );
            	m_3D_CalTrans.m00 = m_3D_ViwTrans.m00;
				m_3D_CalTrans.m10 = m_3D_ViwTrans.m01;
				m_3D_CalTrans.m20 = m_3D_ViwTrans.m02;
				m_3D_CalTrans.m01 = m_3D_ViwTrans.m10;
				m_3D_CalTrans.m11 = m_3D_ViwTrans.m11;
				m_3D_CalTrans.m21 = m_3D_ViwTrans.m12;
				m_3D_CalTrans.m02 = m_3D_ViwTrans.m20;
				m_3D_CalTrans.m12 = m_3D_ViwTrans.m21;
				m_3D_CalTrans.m22 = m_3D_ViwTrans.m22;
				m_3D_CalTrans.m03 = m_3D_ViwTrans.m03;
				m_3D_CalTrans.m13 = m_3D_ViwTrans.m13;
				m_3D_CalTrans.m23 = m_3D_ViwTrans.m23;
                
    			m_3D_ViwTrans.m00 = m_3D_CalTrans.m00;
				m_3D_ViwTrans.m10 = m_3D_CalTrans.m10;
				m_3D_ViwTrans.m20 = m_3D_CalTrans.m20;
				m_3D_ViwTrans.m01 = m_3D_CalTrans.m01;
				m_3D_ViwTrans.m11 = m_3D_CalTrans.m11;
				m_3D_ViwTrans.m21 = m_3D_CalTrans.m21;
				m_3D_ViwTrans.m02 = m_3D_CalTrans.m02;
				m_3D_ViwTrans.m12 = m_3D_CalTrans.m12;
				m_3D_ViwTrans.m22 = m_3D_CalTrans.m22;
				m_3D_ViwTrans.m03 = m_3D_CalTrans.m03;
				m_3D_ViwTrans.m13 = m_3D_CalTrans.m13;
				m_3D_ViwTrans.m23 = m_3D_CalTrans.m23;
                
        		int a_03 = -m_3D_ViwTrans.m03;
    			int a_13 = -m_3D_ViwTrans.m13;
    			int a_23 = -m_3D_ViwTrans.m23;
    			int a_tx = ((( m_3D_ViwTrans.m00 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m01 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m02 * a_23 + 2048)>>12));
    			int a_ty = ((( m_3D_ViwTrans.m10 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m11 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m12 * a_23 + 2048)>>12));
    			int a_tz = ((( m_3D_ViwTrans.m20 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m21 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m22 * a_23 + 2048)>>12));
    
    			m_3D_ViwTrans.m03	=	a_tx;		/* カメラ位置座標ｘ */
    			m_3D_ViwTrans.m13	=	a_ty;		/* カメラ位置座標ｙ */
    			m_3D_ViwTrans.m23	=	a_tz;		/* カメラ位置座標ｚ */
    			
                
                break;
                
    		case	0:			//読み込み開始
    			m_DataLoadFlg = true;
                m_3D_Act[4] = null;
                m_3D_Act[5] = null;
                J_Prim_term();
                m_DataBuf1 = null;
                m_DataBuf2 = null;
    			break;

            	case    8:    //壁当たり判定座標読み込み
        		{
                	int[] a_AtariData = m_BioData.ReadCsv( m_BioData.GetFileData( 22, room_id ) );
                	if( a_AtariData != null ){
                		int i;
                		for( i = 0; i < a_AtariData.length; i++ ){
                			m_AtariPos[i / 3][i % 3] = (short)a_AtariData[i];
                		}
                		//壁1枚につき4頂点×3座標//
                		m_KabeNum = i / 12;
                		break;
                	}
                	m_KabeNum = 0;
                	break;
        		}
    
            	case    9:    //壁・関所付当たり判定情報セット
        		{
            		for( int a_KabeNo = 0; a_KabeNo < m_KabeNum; a_KabeNo++ ){
            		
              			int j;
              			for( j = 0; j < BioData.m_BgKirikaeData.length; j++ ){
            			
                            if(( BioData.m_BgKirikaeData[j][0] == room_id )
                            && (BioData.m_BgKirikaeData[j][2] == a_KabeNo ))
                            {        //切り替えがある場合を参照する・・//   
                      			if( GetMissionMoveArea( m_Mi_MoveArea,
                            			BioData.m_KirikaePointData[BioData.m_BgKirikaeData[j][1]][0] ))
                                {
                          		
                                    m_KirikaeKabeFlg[a_KabeNo] = true;
                                    m_IsKabeCheckFlg[a_KabeNo] = true;
                      		    }
                      		    else{
                      		    	m_IsKabeCheckFlg[a_KabeNo] = false;
                      		    }
                      		    break;
                      		}
	            		}//for( j = 0; j < BioData.m_BgKirikaeData.length )
                        if( j >= BioData.m_BgKirikaeData.length )      //該当する部屋＆壁NO.の切替データが無い//
                        {
                        		m_KirikaeKabeFlg[a_KabeNo] = false;    //壁・関所は無効
                        		m_IsKabeCheckFlg[a_KabeNo] = true; //当たり判定は有効
                        }
                    	if( m_IsKabeCheckFlg[a_KabeNo] ){//平面公式による当たり判定に必要な壁の頂点を求める
                    		m_KabeVec[0].x = m_AtariPos[a_KabeNo*4 + 0][0];
    						m_KabeVec[0].y = m_AtariPos[a_KabeNo*4 + 0][1];
    						m_KabeVec[0].z = m_AtariPos[a_KabeNo*4 + 0][2];
    						m_KabeVec[1].x = m_AtariPos[a_KabeNo*4 + 1][0];
    						m_KabeVec[1].y = m_AtariPos[a_KabeNo*4 + 1][1];
    						m_KabeVec[1].z = m_AtariPos[a_KabeNo*4 + 1][2];
    						m_KabeVec[2].x = m_AtariPos[a_KabeNo*4 + 2][0];
    						m_KabeVec[2].y = m_AtariPos[a_KabeNo*4 + 2][1];
    						m_KabeVec[2].z = m_AtariPos[a_KabeNo*4 + 2][2];
    						m_KabeVec[3].x = m_AtariPos[a_KabeNo*4 + 3][0];
    						m_KabeVec[3].y = m_AtariPos[a_KabeNo*4 + 3][1];
    						m_KabeVec[3].z = m_AtariPos[a_KabeNo*4 + 3][2];
    						MakeKabeNormal( a_KabeNo, m_KabeVec );
    							//壁メッセージがあるかみる//
                        	int  k = 0;
            				while( k < BioData.m_KabeMessTbl.length ){
	        					if(( BioData.m_KabeMessTbl[k][0] == (byte)room_id )
								&& ( BioData.m_KabeMessTbl[k][1] == (byte)a_KabeNo ))
								{
									m_KabeMessFlg[a_KabeNo] = true;
									break;
                    			}
	    						k++;
                            }
	    					if( k >= BioData.m_KabeMessTbl.length ){
					            m_KabeMessFlg[a_KabeNo] = false;
	    					}
                    	
        				}
                    }
                    break;
            	}

	        case	10:			/*	データセットアップ	*/
			{        
                m_3D_Trans[5].m00 = m_3D_ViwTrans.m00;
                m_3D_Trans[5].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[5].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[5].m01 = m_3D_ViwTrans.m10;
                m_3D_Trans[5].m11 = m_3D_ViwTrans.m11;
                m_3D_Trans[5].m21 = m_3D_ViwTrans.m12;
                m_3D_Trans[5].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[5].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[5].m22 = m_3D_ViwTrans.m22;
                m_3D_Trans[5].m03 = BioData.m_BgObjPosData[room_id][2];
                m_3D_Trans[5].m13 = BioData.m_BgObjPosData[room_id][3];
                m_3D_Trans[5].m23 = BioData.m_BgObjPosData[room_id][4];
                
                m_3D_Trans[5].multiply( m_3D_ViwTrans, m_3D_Trans[5] );
                
           		J_Prim_init();
				                        
            	if( roomOverlayImage[room_id] != 0 ){
            			SetRoomBgObj( room_id );
            	}
            	else{
            			roomOverlayMesh = null;
            	}
			} 

            //カメラ座標系逆トランスフォームをセットする//
                m_3D_Trans[7].m00 = m_3D_ViwTrans.m00;
                m_3D_Trans[7].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[7].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[7].m01 = m_3D_ViwTrans.m10 * -1;
                m_3D_Trans[7].m11 = m_3D_ViwTrans.m11 * -1;
                m_3D_Trans[7].m21 = m_3D_ViwTrans.m12 * -1;
                m_3D_Trans[7].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[7].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[7].m22 = m_3D_ViwTrans.m22;
                
                m_3D_Trans[6].m00 = m_3D_ViwTrans.m00;
                m_3D_Trans[6].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[6].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[6].m01 = m_3D_ViwTrans.m10 * -1;
                m_3D_Trans[6].m11 = m_3D_ViwTrans.m11 * -1;
                m_3D_Trans[6].m21 = m_3D_ViwTrans.m12 * -1;
                m_3D_Trans[6].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[6].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[6].m22 = m_3D_ViwTrans.m22;
                
			m_DataLoadFlg = false;
                
		 	break;
        default:
            break;

        }
        return true;
        }
        catch(Exception e){
            m_BioCanvas.printException( "SetRoomData: " + e  );
            System.gc();
            return false;
        }
    }
    
    /*-------------------------------------------------------------------
    		ＢＧオブジェクトセットアップ
    	[入力] room_id		:部屋NO
    -------------------------------------------------------------------*/
    public void SetRoomBgObj( int room_id ){

    	int uv_no = 0;

        /**** 部屋別BGオブジェクトUVテーブル ***/
        int[] a_UseUV = { 1,2,3,4,6,7,8,10,11,12,13, };
        int[] a_00 = { 0, 0, 0, 58, 69, 58, 69, 0 };
        int[] a_01 = { 0, 58, 0, 88, 68, 88, 68, 58 };
        int[] a_02 = { 69, 0, 69, 15, 108, 15, 108, 0 };
        int[] a_03 = { 69, 15, 69, 67, 99, 67, 99, 15 };
        int[] a_04 = { 64, 88, 64, 122, 106, 122, 106, 88 };
        int[] a_05 = { 99, 50, 99, 85, 119, 85, 119, 50 };
        int[] a_06 = { 108, 0, 108, 50, 127, 50, 127, 0 };
        int[] a_07 = { 64, 112, 64, 88, 0, 88, 0, 112 };
        int[] a_08 = { 0, 0, 0, 70, 42, 70, 42, 0 };
        int[] a_09 = { 61, 0, 61, 84, 98, 84, 98, 0 };
        int[] a_10 = { 0, 70, 0, 117, 61, 117, 61, 70 };

        int[][] a_UV = {
        			a_00,a_01,a_02,a_03
        			,a_04,a_05,a_06,a_07
        			,a_08,a_09,a_10 };

		int x = 0;
		int	z = 0;
        // 使用UVテーブルからroom_idを検索
		int i = 0;
		while ( i < a_UseUV.length ) {
			if ( a_UseUV[i] == room_id ) {
				uv_no = i;
				break;
			}
			i++;
		}
		if ( i >= a_UseUV.length )
			return;
            m_PrimVtx[0] = 0 ;
            m_PrimVtx[1] = 0 ;
            m_PrimVtx[2] = 0 ;
            m_PrimVtx[3] = 0 ;
            m_PrimVtx[4] = BioData.m_BgObjPosData[room_id][1] ;
            m_PrimVtx[5] = 0 ;
            m_PrimVtx[6] = BioData.m_BgObjPosData[room_id][0] ;
            m_PrimVtx[7] = BioData.m_BgObjPosData[room_id][1] ;
            m_PrimVtx[8] = 0 ;
            m_PrimVtx[9] = BioData.m_BgObjPosData[room_id][0] ;
            m_PrimVtx[10] = 0 ;
            m_PrimVtx[11] = 0 ;
            J_Prim_push( m_PrimVtx,null,a_UV[ uv_no ],0,room_id );
    }
          
	/*-------------------------------------------------------------------
    		メッセージウィンドタスク
 	 	メッセージタスクへ切り替えます
 	 		バイブレーションを止め、メイン処理を一時停止します
    -------------------------------------------------------------------*/
	public void SetMessageTsk(){
    
        m_Mi_VibFlg = false;
		m_Mi_VibCount = 0;
        m_OderIntrType = 5;
        m_MisTimeCountFlg = false;	//MissionTime カウントを一時停止する
	    m_MisPlayStopFlg = true;
        m_MainBrakeFlg = true;		//メイン処理を一時停止
        m_MainTask = 6;
        m_TskChangeFlg = false;
        m_SubTask = 0;
    }
    
	/*-------------------------------------------------------------------
    		メッセージ文字列の表示セット
    	[入力]
    		mess_type	：メッセージテーブルID
    		mess_id		：メッセージID		:実質 byte
    		mess_atb	：メッセージ属性
    		re_flg		：繰り返し表示フラグ
	-------------------------------------------------------------------*/
	public void SetDrawMessage( int mess_type,int mess_id,int mess_atb
    											,boolean re_flg ){
		m_DrawMessStr1 = null;
      m_DrawMessStr2 = null;
        m_DrawMessFlg = true;
      m_DrawMessStr1 = m_BioData.GetMessageStr( mess_type,(byte)mess_id
      												,0,mess_atb );
      m_DrawMessStr2 = m_BioData.GetMessageStr( mess_type,(byte)mess_id
      												,1,mess_atb );
      int is_w1 = m_Font.stringWidth( m_DrawMessStr1 );
      int is_w2 = m_Font.stringWidth( m_DrawMessStr2 );
      int max_w = (is_w1 > is_w2)?is_w1:is_w2;
      m_DrawMessPosX = (120 - max_w / 2);
		m_RepDrawMessFlg = re_flg;
	    if( m_RepDrawMessFlg )m_DrawMessCount = 0;
        else m_DrawMessCount = 30;
    }
    
	/*-------------------------------------------------------------------
    		ミッション鍵が有効かどうか
    	[入力]
    		a_area		：アイテムの行動範囲
    		a_room		：判定部屋No(室内・外：数字関係なし)
	-------------------------------------------------------------------*/
	public boolean GetMissionMoveArea(int a_area,int a_room)
	{
		boolean can_flg = false;
		if(a_room >= 15)return false;
		switch( a_area ){
		case	0:			//全部屋
			can_flg = true;
			break;
		case	1:			//外を除く全て
			if( a_room != 0 )can_flg = true;
			break;
		case	2:			//室内:外
			if( m_IsRoomNo < 10 ){//現在室内にいる
				if( a_room < 10 )can_flg = true;
			}
			else{//現在屋外にいる
				if( a_room >= 10 )can_flg = true;
			}
			break;
		case	3:			//外を除き、現在と同じ室内・外の部屋
			if( a_room != 0 ){
				if( m_IsRoomNo < 10 ){//現在室内にいる
					if( a_room < 10 )can_flg = true;
				}
				else{//現在屋外にいる
					if( a_room >= 10 )can_flg = true;
				}
			}
			break;
		case	4:			//自部屋
			if( m_IsRoomNo == a_room )can_flg = true;
			break;
		case	5:			//関連部屋
			switch( m_IsRoomNo ){
			case	0://gate
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			case	1:case	2://taihu
				if( a_room == 1 || a_room == 2 )can_flg = true;
				break;
			case	3:case	4://kings
				if( a_room == 3 || a_room == 4 )can_flg = true;
				break;
			case	5:case	6://kingi
				if( a_room == 5 || a_room == 6 )can_flg = true;
				break;
			case	7:case	8:case	9://lib
				if( a_room == 7 || a_room == 8 || a_room == 9 )can_flg = true;
                break;
			case	10:case	11:case	12://luoom
				if( a_room == 10 || a_room == 11 || a_room == 12 )can_flg = true;
                break;
			case	13://pre
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			case	14://wato
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			}
			break;
		}
		return can_flg;
	}

	/*=========================================================================
				インターフェイス変数宣言
	 =========================================================================*/
    	/*-----------------------------------------------------------------------
    		パブリック変数
		-----------------------------------------------------------------------*/
    	public BioCanvas				m_BioCanvas;
       /******************************************/
       /** 3D用変数 **/
       /******************************************/
    	
		public ActionTable				m_3D_Act[] = new ActionTable[10];
        
		public AffineTrans				m_3D_Trans[] = new AffineTrans[10];
        public AffineTrans				m_3D_ViwTrans = new AffineTrans();
        public AffineTrans				m_3D_CalTrans = new AffineTrans();
        
		public Vector3D	m_vectPos = new Vector3D( 0,0,0 );
		public Vector3D m_vectLook = new Vector3D( 0,0,1 );
		public Vector3D m_vectUp = new Vector3D( 0,-1,0 );       // 画面座標と上座標が逆である//
        public Vector3D[] m_KabeVec = new Vector3D[4];
        //壁衝突メッセージフラグ//
        public boolean[] 			m_KabeMessFlg = new boolean[19];
        
        private int m_Element_p[][];

		/*-----------------------------------------------------------------------
			パラメータ
		-----------------------------------------------------------------------*/
		/*	状態制御 */
        public	byte	m_Mi_MoveArea;	//アイテムの移動できる(存在)エリア
		public	boolean m_Mi_VibFlg;	//バイブレーションフラグ
		public	byte	m_Mi_VibCount;	//バイブレーションカウンタ
		BioData			m_BioData;


		/* ロード制御 */
		public boolean	m_DataLoadFlg;

        /*	シーン監視 */
        public  int m_OderIntrType;

        /*  タスク制御 */
        public int 	m_MainTask;
        public int 	m_SubTask     ;
        public boolean 	m_MainBrakeFlg  ;
        public boolean 	m_TskChangeFlg  ;
		public int 		m_IsRoomNo   ;//現在の部屋NO
		public int 		m_PltColNo   ;//パレット色指定No

        /*	アイテム・ミッション監視  */
        public 	boolean	m_MisTimeCountFlg;
        public 	boolean	m_MisPlayStopFlg;

	/* 衝突判定関連処理 */
    public short[][] m_AtariPos;  //壁当たり判定座標
    public int m_KabeNum;          //壁の枚数
    public boolean[] m_KirikaeKabeFlg;   	//壁・関所有効配列
    public boolean[] m_IsKabeCheckFlg;     //壁当たり判定有効配列
		
    	/*  メッセージ表示 */
		Font	m_Font;
    	public boolean			m_DrawMessFlg;
    	public boolean			m_RepDrawMessFlg;
    	public byte    			m_DrawMessCount;
    	public String   		m_DrawMessStr1;
    	public String   		m_DrawMessStr2;
    	public int      		m_DrawMessPosX;
    	
		int[] 			m_PrimVtx;
        byte	m_DataBuf1[];
        byte	m_DataBuf2[];
        public byte	roomOverlayImage[];

		private String[] palatteTypes;

        private static Mesh roomOverlayMesh;

}
