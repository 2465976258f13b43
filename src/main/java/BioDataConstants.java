/**
 * Collects the integer and string constants the game shares: download task states and parameters,
 * network result codes, resource and download ids, action indexes for each character, palette ids,
 * offsets into mission records, navigation icons, item, sound and music ids, and the layout of the
 * save data. Any class that implements the interface can use these names without qualification.
 * The save offsets are packed, so each block starts where the one before it ends, as the counts
 * below show. Growing one block therefore means moving every offset after it, and SAVE_DA_MAX as
 * well.
 */
public interface BioDataConstants {


	//ダウンロードタスク
	public static final int	M_TSK_DL_HAVE_CHECK		=	0;		//データ・記録有無チェック
	/**
	 * Task states run 0 to 5 with no value repeated, so each can be its own case label in one
	 * switch; DOWN_LOAD_I and DOWN_LOAD_M share a comment but are separate states.
	 */
	public static final int	M_TSK_DL_DOWN_LOAD_I	=	1;		//データダウンロード
	public static final int	M_TSK_DL_DOWN_LOAD_M	=	2;		//データダウンロード
	public static final int	M_TSK_DL_DATA_SAVE		=	3;		//データ保存
	public static final int	M_TSK_DL_ERROR			=	4;		//エラー
	public static final int	M_TSK_DL_END			=	5;		//おわり


	//パラメータ
	public static final int	P_TSK_DL_IS_LOADING		=	1;		//ダウンロード開始
	/**
	 * These parameter values start at 1, not 0, so a parameter of 0 matches none of them.
	 */
	public static final int	P_TSK_DL_FOL_WRITE		=	2;		//ファイル書き込み失敗
	public static final int	P_TSK_DL_ERROR			=	3;		//エラーメッセージ

	//フォルダ存在ID
	public static final int ID_DATA_FOL_MS		=	0;
	/**
	 * These are the same two values, 0 and 1, that the SAVE_DA_OPT_FOL entry of the save data
	 * records.
	 */
	public static final int ID_DATA_FOL_MC		=	1;

	//ロードID
	public static final int ID_LOAD_RES			=	0;		//解像度指定
	/**
	 * Load ids are contiguous from 0 to 4, so they can index a table of five load steps.
	 */
	public static final int ID_LOAD_REC			=	1;		//記録領域作成
	public static final int ID_LOAD_FOL			=	2;		//ファルダ環境確認
	public static final int ID_LOAD_JAR			=	3;		//JARデータ確認
	public static final int ID_LOAD_UTF			=	4;		//UTF指定


	//サーバー通信結果
	public static final int NET_SUCCESS				=	0;		//サーバー通信成功
	/**
	 * Result codes keep their groups in order: 0 and 1 report success, 2 to 6 carry the CAU prefix
	 * and 7 to 18 the ERR prefix. A test such as code >= NET_ERR_RETRY_NO_END therefore picks out
	 * every ERR code, as long as this order holds.
	 */
	public static final int NET_DOWN_LOAD_END		=	1;		//ダウンロード完了
	public static final int NET_CAU_FIRST_MESS1		=	2;		//初回警告
	public static final int NET_CAU_FIRST_MESS2		=	3;		//初回警告
	public static final int NET_CAU_FIRST_MESS3		=	4;		//初回警告
	public static final int NET_CAU_MOVE_FOL_IS		=	5;		//移動先にフォルダが存在するので一旦削除します。
	public static final int NET_CAU_WEB_MESS		=	6;		//ゲット時、メッセージ
	public static final int NET_ERR_RETRY_NO_END	=	7;		//ダウンロードを完了する為に再びＤＬを行って下さい
	public static final int NET_ERR_GAME_END		=	8;		//再度ｵﾌｨｼｬﾙｻｲﾄから　ＤＬして下さい
	public static final int NET_ERR_FOL_NO_SEL		=	9;		//ダウンロード先フォルダ指定を行って下さい
	public static final int NET_ERR_NOT_CONNECT		=	10;		//接続に失敗しました。
	public static final int NET_ERR_DOWN_LOAD		=	11;		//データのダウンロード失敗
	public static final int NET_ERR_USER_ID			=	12;		//ユーザーＩＤ又はパスワードにアクセスに失敗しました
	public static final int NET_ERR_SERVER			=	13;		//サーバー側から正常な回答が無いので電話番号が間違っている可能性が有ります。
	public static final int NET_ERR_FOL_NOT_WRITE	=	14;		//移動先フォルダが存在するので一旦削除しようとしましたが失敗しました
	public static final int NET_ERR_FOL_NOT_WRITE2	=	15;		//フォルダを新しく生成しようとしましたが失敗しました
	public static final int NET_ERR_FOL_NOT_WRITE3	=	16;		//フォルダに正常に移動しませんでした
	public static final int NET_ERR_FOL_NOT_READ	=	17;		//フォルダデータに読み込みに失敗しました
	public static final int NET_ERR_CHOSAKU			=	18;		//自作のミドレットでは使用出来ません

	//RMSキー
	public static final int RECORD_NAME_JAR		=	2;		//JAR

	//記録ファイル数
	public static final int MAX_REC_FILE		=	4;


	//wwwアドレス
	public static final String DATA_URL			=	"http://";


	//データＩＤ
	public static final int SELECT_MISSION_MAX		=	119;		//セレクト画面用
	/**
	 * Equal to SELECT_MISSION_MAX; the save block from SAVE_DA_MIS_CLR at 103 up to
	 * SAVE_DA_HI_SCORE at 222 has exactly this many positions, 103 + 119 = 222.
	 */
	public static final int MISSION_DATA_MAX		=	119;
	public static final int EN_POS_DATA_MAX			=	500;
	public static final int ITM_POS_DATA_MAX		=	300;
	public static final int ITM_POS_DATA_NUM		=	75;
	public static final int MIS_MESS_LINE_MAX		=	10;

	/**
	 * Resource ids run 0 to 24 and then 27 to 54, and 25 and 26 carry no name here. A table
	 * indexed by these ids needs 55 slots, two of them unnamed.
	 */
	public static final int ID_DA_PL_TEX			=	0;
	public static final int ID_DA_JIL_FIG			=	1;
	public static final int ID_DA_JIL_ACT			=	2;
	public static final int ID_DA_BG_TEX			=	3;
	public static final int ID_DA_BG_FIG			=	4;
	public static final int ID_DA_BG_ACT			=	5;
	public static final int ID_DA_EN_ALL_TEX		=	6;
	public static final int ID_DA_SIMIN_TEX			=	7;
	public static final int ID_DA_ZONBI_FIG			=	8;
	public static final int ID_DA_ZONBI_ACT			=	9;
	public static final int ID_DA_TUISEKI_FIG		=	10;
	public static final int ID_DA_TUISEKI_ACT		=	11;
	public static final int ID_DA_HANTA_FIG			=	12;
	public static final int ID_DA_HANTA_ACT			=	13;
	public static final int ID_DA_EFF_TRG_FIG		=	14;
	public static final int ID_DA_EFF_TRG_ACT		=	15;
	public static final int ID_DA_EFF_HIT_FIG		=	16;
	public static final int ID_DA_EFF_HIT_ACT		=	17;
	public static final int ID_DA_EFF_ITM_FIG		=	18;
	public static final int ID_DA_EFF_ITM_ACT		=	19;
	public static final int ID_DA_BGOPT1_FIG		=	20;
	public static final int ID_DA_BGOPT1_ACT		=	21;
	public static final int ID_DA_KABEPOS_BIN		=	22;
	public static final int ID_DA_KABEMEN_BIN		=	23;
	public static final int ID_DA_MISSION_BIN		=	24;
	public static final int ID_DA_BG_PLT			=	27;
	public static final int ID_DA_JIL_PLT			=	28;
	public static final int ID_DA_EN_ALL_PLT		=	29;
	public static final int ID_DA_SIMIN_PLT			=	30;
	public static final int ID_DA_EN_POS_BIN		=	31;
	public static final int ID_DA_FONT_2D			=	32;
	public static final int ID_DA_PLAYER_BIN		=	33;
	public static final int ID_DA_ITM_POS_BIN		=	34;
	public static final int ID_DA_USE_ITM_ICON		=	35;
	public static final int ID_DA_STA_PAYER			=	36;
	public static final int ID_DA_SOUND_BGM			=	37;
	public static final int ID_DA_SOUND_SE			=	38;
	public static final int ID_DA_MIS_NAME_TXT		=	39;
	public static final int ID_DA_MIS_STORY_TXT		=	40;
	public static final int ID_DA_MIS_CHUI_TXT		=	41;
	public static final int ID_DA_MIS_CLEAR_TXT		=	42;
	public static final int ID_DA_SIMIN_FIG			=	43;
	public static final int ID_DA_MIS_MAP_FIG		=	44;
	public static final int ID_DA_TITLE				=	45;
	public static final int ID_DA_BIO_DATA1			=	46;
	public static final int ID_DA_BIO_DATA2			=	47;
	public static final int ID_DA_BIO_DATA3			=	48;
	public static final int ID_DA_BGM_LOAD			=	49;
	public static final int ID_DA_SOUND_DMG			=	50;
	public static final int ID_DA_SOUND_DEAD		=	51;
	public static final int ID_DA_OMAKE_PNG			=	52;
	public static final int ID_DA_ENDING1_PNG		=	53;
	public static final int ID_DA_ENDING2_PNG		=	54;


	//ダウンロードデータＩＤ
	public static final int ID_DL_BIO_DATA1			=	0;
	public static final int	ID_DL_BIO_DATA2			=	1;
	public static final int	ID_DL_BIO_DATA3			=	2;
	public static final int	ID_DL_PL_DATA0			=	3;
	public static final int	ID_DL_PL_DATA1			=	4;
	public static final int	ID_DL_BIO_DATA4			=	5;
	/**
	 * From here down every name is set to ID_DL_BIO_DATA4, so all of them equal 5 and can't be
	 * told apart by value. No two of them may stand as case labels in the same switch, since
	 * duplicate labels do not compile.
	 */
	public static final int ID_DL_PL_DATA2			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA3			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA4			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA5			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA6			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA7			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA8			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA9			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_TEX4			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DMG6		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DEAD6		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_STATUS6		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA10			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA11			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA12			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_TEX5			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DMG7		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DEAD7		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_STATUS7		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA13			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_DATA14			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_TEX6			=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DMG8		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_SE_DEAD8		=	ID_DL_BIO_DATA4;
	public static final int ID_DL_PL_STATUS8		=	ID_DL_BIO_DATA4;


	//主人公
	public static final int ID_DA_PL_ATTACK			=	0;	//アサルト攻撃
	/**
	 * Player action indexes run 0 to 18, nineteen in all. Each character group below starts again
	 * at 0, so an index means something only together with that character's own data.
	 */
	public static final int ID_DA_PL_ATTACK_SITA	=	1;	//アサルト攻撃下向き
	public static final int ID_DA_PL_ATTACK_UE		=	2;	//アサルト攻撃上向き
	public static final int ID_DA_PL_DAMAGE			=	3;	//ダメージ
	public static final int ID_DA_PL_DEAD			=	4;	//やられ
	public static final int	ID_DA_PL_TUKAMI_DEAD	=	5;	//やられ
	public static final int	ID_DA_PL_FURIHODOKI		=	6;
	public static final int	ID_DA_PL_KAMAE_NAKA		=	7;
	public static final int	ID_DA_PL_KAMAE_STAND	=	8;
	public static final int	ID_DA_PL_MARUNOMI		=	9;
	public static final int	ID_DA_PL_RUN_D			=	10;	//走り横向き
	public static final int	ID_DA_PL_RUN_G			=	11;	//ＲＵＮ下向き
	public static final int	ID_DA_PL_KAMAE_SITA		=	12;
	public static final int	ID_DA_PL_STAND_D		=	13;	//待機横向き
	public static final int	ID_DA_PL_STAND_G		=	14;	//待機下向き
	public static final int	ID_DA_PL_STAND_KAMAE	=	15;
	public static final int	ID_DA_PL_KAMAE_UE		=	16;	//上向き
	public static final int	ID_DA_PL_WALK_D			=	17;	//歩行横向き
	public static final int	ID_DA_PL_WALK_G			=	18;	//歩行下向き

	
	//ゾンビ
	public static final int	ID_DA_ZO_DAMAGE			=	0;	//ダメージ
	/**
	 * ZO indexes run 0 to 8, nine in all.
	 */
	public static final int	ID_DA_ZO_DOWN			=	1;	//ダウン
	public static final int	ID_DA_ZO_DEAD			=	2;	//やられ
	public static final int	ID_DA_ZO_DOWN_ING		=	3;
	public static final int	ID_DA_ZO_DOWN_STAND		=	4;
	public static final int	ID_DA_ZO_ATTACK_2		=	5;	//つかみ
	public static final int	ID_DA_ZO_STAND			=	6;	//立ち姿
	public static final int	ID_DA_ZO_ATTACK_1		=	7;	//攻撃
	public static final int	ID_DA_ZO_WALK			=	8;

	
	//市民
	public static final int	ID_DA_SI_DAMAGE			=	0;
	/**
	 * SI indexes run 0 to 5; WALK_D, after the blank line, continues the same sequence at 5.
	 */
	public static final int	ID_DA_SI_DEAD			=	1;
	public static final int	ID_DA_SI_RUN_G			=	2;
	public static final int	ID_DA_SI_STAND_G		=	3;	//例待機
	public static final int	ID_DA_SI_STAND_D		=	4;

	public static final int	ID_DA_SI_WALK_D			=	5;


	//ハンター
	public static final int	ID_DA_HA_DAMAGE			=	0;	//ダメージ
	/**
	 * HA indexes run 0 to 14, fifteen in all.
	 */
	public static final int	ID_DA_HA_DOWN			=	1;
	public static final int	ID_DA_HA_DEAD			=	2;	//やられ
	public static final int	ID_DA_HA_DOWN_ING		=	3;
	public static final int	ID_DA_HA_DOWN_STAND		=	4;
	public static final int	ID_DA_HA_MARUNOMI		=	5;
	public static final int	ID_DA_HA_JUMP_ING		=	6;
	public static final int	ID_DA_HA_JUMP_STAND		=	7;
	public static final int	ID_DA_HA_STAND			=	8;
	public static final int	ID_DA_HA_JUMP			=	9;
	public static final int	ID_DA_HA_ATTACK_2		=	10;
	public static final int	ID_DA_HA_ATTACK_2_ING	=	11;
	public static final int	ID_DA_HA_ATTACK_2_STAND	=	12;
	public static final int	ID_DA_HA_ATTACK_1		=	13;
	public static final int	ID_DA_HA_WALK			=	14;
	

	//追跡兵
	public static final int	ID_DA_TU_DAMAGE			=	0;	//ダメージ
	/**
	 * TU indexes run 0 to 12, thirteen in all.
	 */
	public static final int	ID_DA_TU_DOWN			=	1;
	public static final int	ID_DA_TU_DEAD			=	2;	//やられ
	public static final int	ID_DA_TU_DOWN_ING		=	3;
	public static final int	ID_DA_TU_DOWN_STAND		=	4;
	public static final int	ID_DA_TU_CHOHATU		=	5;
	public static final int	ID_DA_TU_ATTACK_2		=	6;
	public static final int	ID_DA_TU_RUN			=	7;
	public static final int	ID_DA_TU_ATTACK_3		=	8;
	public static final int	ID_DA_TU_STAND			=	9;	//立ち姿
	public static final int	ID_DA_TU_ATTACK_1		=	10;	//攻撃
	public static final int	ID_DA_TU_TUKAMI_DEAD	=	11;
	public static final int	ID_DA_TU_WALK			=	12;
	//ここまで


	
	//プレイヤー　コンバートデータ
	public static final int DA_PL_S_MBAC			=	0;
	/**
	 * The values rise with gaps: ten positions lie between DA_PL_S_DEF_PARAM at 2 and
	 * DA_PL_S_DEF_ATK at 12, and three between that and DA_PL_S_ATK_TBL at 15.
	 */
	public static final int DA_PL_S_MTRA			=	1;
	public static final int DA_PL_S_DEF_PARAM		=	2;
	public static final int DA_PL_S_DEF_ATK			=	12;
	public static final int DA_PL_S_ATK_TBL			=	15;
	//ここまで

	public static final int ID_DA_PLT_YAMI			=	0;
	/**
	 * Each pair sits at 2k and 2k+1, so id ^ 1 gives the partner in every pair; for example ANSI_R
	 * 2 ^ 1 = 3 = ANSI. The _R form comes second for YAMI but first for ANSI and NORMAL.
	 */
	public static final int ID_DA_PLT_YAMI_R		=	1;
	public static final int ID_DA_PLT_ANSI_R		=	2;
	public static final int ID_DA_PLT_ANSI			=	3;
	public static final int ID_DA_PLT_NORMAL_R		=	4;
	public static final int ID_DA_PLT_NORMAL		=	5;
	//ここまで


	//ミッションデータ
	public static final int MISSION_NEXT_MIS_MAX	=	3;				//クリア時の次を選ぶ判定数
	/**
	 * Offsets into one mission record; no offset here is named 0, and the named offsets end at
	 * MISSION_S_EN_DATA.
	 */
	public static final int MISSION_TYPE_ID			=	1;				//ミッションの種類
	public static final int MISSION_CHUI			=	2;				//ミッション中に留意するアイテム番号
	public static final int MISSION_CLR_NO			=	3;				//クリア時の個数
	public static final int MISSION_CLR_ATB			=	4;				//クリアするアイテムの状態
	public static final int MISSION_FAIL_NO			=	5;				//失敗条件アイテムの番号
	public static final int MISSION_NEXT1_NO		=	6;				//次のシーン１
	public static final int MISSION_NEXT1_COND		=	7;				//次のシーン条件１
	/**
	 * The next named offset after this one is MISSION_HYOUKA_NO at 15, which leaves positions 6 to
	 * 14. That is nine positions in all, room for MISSION_NEXT_MIS_MAX groups of number, condition
	 * and attribute.
	 */
	public static final int MISSION_NEXT1_ATB		=	8;
	public static final int MISSION_HYOUKA_NO		=	15;				//評価のＴＩＭＥ等の個数
	public static final int MISSION_HYOUKA_ATB1		=	16;				//評価の状態１
	public static final int MISSION_HYOUKA_ATB2		=	17;				//評価の状態２
	public static final int MISSION_TIME			=	18;				//ミッション時間
	public static final int MISSION_SOUBI			=	19;				//装備アイテム番号
	public static final int MISSION_MOVE_AREA		=	20;				//移動エリア
	public static final int MISSION_SP_RULE_ID		=	21;				//特殊ルールＩＤ
	public static final int MISSION_SP_RULE_ATB		=	22;				//特殊ルール属性
	public static final int MISSION_EN_MAX			=	23;				//出現する敵の数
	public static final int MISSION_ITM_MAX			=	24;				//出現するアイテムの数
	/**
	 * The two counts at 23 and 24 sit just before this start position of the enemy data.
	 */
	public static final int MISSION_S_EN_DATA		=	25;				//敵のデータの始まり位置
	//ここまで


	//ナビゲーションデータ
	public static final int NAVI_ICO_ARROW_R		=	0;
	public static final int NAVI_ICO_ARROW_L		=	1;
	public static final int NAVI_ICO_NORMAL			=	2;
	public static final int NAVI_ICO_ROUTE			=	3;
	public static final int NAVI_ICO_HELP			=	4;
	public static final int NAVI_ICO_ENEMY			=	5;

	/**
	 * One past NAVI_ICO_ENEMY, so it bounds a loop over all six icon ids.
	 */
	public static final int NAVI_ICO_MAX			=	6;
	public static final int NAVI_BG_ICO_MAX			=	2;
	/**
	 * MIS_KEY_ITEM_S equals ITM_KEY_RAITA_ID, the lowest ITM_KEY id, and CLR_KEY_ITEM_S equals
	 * ITM_CLR_HANYOU_ID, the lowest ITM_CLR id.
	 */
	public static final int MIS_KEY_ITEM_S			=	17;
	public static final int CLR_KEY_ITEM_S			=	42;
	public static final int ITM_USE_HARVE_MAX		=	8;
	public static final int ITM_USE_DANYAKU_MAX		=	5;
	public static final int ITM_USE_SPRAY_MAX		=	2;

	/**
	 * Item types run 0 to 4. The save blocks below order the same kinds as SP, NOR, KEY, WEP, EXT,
	 * so the type order and the save order differ for WEP and KEY.
	 */
	public static final int ITEM_TYP_SP			=	0;
	public static final int ITEM_TYP_NOR		=	1;
	public static final int ITEM_TYP_WEP		=	2;
	public static final int ITEM_TYP_KEY		=	3;
	public static final int ITEM_TYP_EXT		=	4;


	public static final int WEP_EAG_ITM_CG_ID	=	0;		//先頭武器ＣＧＩＤ
	public static final int WEP_MAG_ITM_CG_ID 	=	1;
	public static final int WEP_SHO_ITM_CG_ID 	=	2;
	public static final int WEP_ASA_ITM_CG_ID 	=	3;
	public static final int WEP_GAT_ITM_CG_ID 	=	4;
	/**
	 * From here the CG ids part from the item ids. The first five weapon CG ids match ITM_WEP ids
	 * 0 to 4, but WEP_KNI and WEP_HAN use 17 and 18 while their item ids are 50 and 51.
	 */
	public static final int WEP_KNI_ITM_CG_ID 	=	17;
	public static final int WEP_HAN_ITM_CG_ID 	=	18;
	public static final int NO_ITM_CG_ID 	=	19;

	public static final int ITM_WEP_EAG_ID			=	0;
	public static final int ITM_WEP_MAG_ID			=	1;
	public static final int ITM_WEP_SHO_ID			=	2;
	public static final int ITM_WEP_ASA_ID			=	3;
	public static final int ITM_WEP_GAT_ID			=	4;
	public static final int ITM_USE_DANYAKU_ID		=	5;
	public static final int ITM_USE_HARVE_ID		=	6;
	public static final int ITM_USE_SPRAY_ID		=	7;
	public static final int ITM_USE_SCOPE_ID		=	8;
	public static final int ITM_USE_JIKI_ID			=	9;
	public static final int ITM_USE_BOUDAN_ID		=	10;
	public static final int ITM_USE_SITE_ID			=	11;
	public static final int ITM_USE_TRANSCE_ID		=	12;
	public static final int ITM_USE_CUSTUM_ID		=	13;
	public static final int ITM_USE_POUCH_ID		=	14;
	public static final int ITM_USE_BOOTS_ID		=	15;
	public static final int ITM_USE_GLOVE_ID		=	16;
	public static final int ITM_KEY_RAITA_ID		=	17;
	public static final int ITM_KEY_STARS_CARD_ID	=	18;
	public static final int ITM_KEY_STARS_KEY_ID	=	19;
	public static final int ITM_KEY_KEYPIC_ID		=	20;
	public static final int ITM_KEY_CABLE_ID		=	21;
	public static final int ITM_KEY_HIKAKI_ID		=	22;
	public static final int ITM_KEY_RENCH_ID		=	23;
	public static final int ITM_KEY_OIL_ID			=	24;
	public static final int ITM_KEY_BATRY_ID		=	25;
	public static final int ITM_KEY_HYUZ_ID			=	26;
	public static final int ITM_KEY_HOSE_ID			=	27;
	public static final int ITM_KEY_CRANCK_ID		=	28;
	public static final int ITM_KEY_RECODER_ID		=	29;
	public static final int ITM_KEY_BAIYOU_ID		=	30;
	public static final int ITM_KEY_WAKUTIN_ID		=	31;
	public static final int ITM_KEY_PAIPU_ID		=	32;
	public static final int ITM_KEY_DISCK_ID		=	33;
	public static final int ITM_KEY_CARD_KEY_ID		=	34;
	public static final int ITM_EXT_CALROS_ID		=	35;
	public static final int ITM_EXT_MIHAIRU_ID		=	36;
	public static final int ITM_EXT_NIKORAI_ID		=	37;
	public static final int ITM_EXT_INCRIBON_ID		=	38;
	public static final int ITM_EXT_OMAKE_ID		=	39;
	public static final int ITM_EXT_JIL_TEXA_ID		=	40;
	public static final int ITM_EXT_JIL_TEXB_ID		=	41;
	/**
	 * Item ids are not grouped by number: ITM_EXT ids stop at 41 and resume at 45 to 47, while
	 * ITM_CLR ids take 42 to 44 and 48 to 49.
	 */
	public static final int ITM_EXT_JIL_TEXC_ID		=	45;
	public static final int ITM_EXT_ENDING1_ID		=	46;
	public static final int ITM_EXT_ENDING2_ID		=	47;
	public static final int ITM_CLR_HANYOU_ID		=	42;
	public static final int ITM_CLR_KESSEI_ID		=	43;
	public static final int ITM_CLR_WAKUTIN_ID		=	44;
	public static final int ITM_CLR_DANYAKU_ID		=	48;
	public static final int ITM_CLR_HARVE_ID		=	49;
	public static final int ITM_WEP_KNI_ID			=	50;
	public static final int ITM_WEP_HAN_ID			=	51;
	public static final int ITM_NO_ITEM_ID			=	52;

	/**
	 * Equal to ITM_NO_ITEM_ID, so a loop with i < ITM_ALL_MAX covers ids 0 to 51 and leaves out
	 * the no-item id.
	 */
	public static final int ITM_ALL_MAX				=	52;
	/**
	 * Matches the five ITM_CLR ids: 42, 43, 44, 48 and 49.
	 */
	public static final int ITM_CLR_MAX				=	5;
	public static final int MESS_TYPE_CLEAR			=	0;
	public static final int MESS_TYPE_FAIL			=	1;
	public static final int MESS_TYPE_BG_NAME		=	2;
	public static final int MESS_TYPE_ITEM_GET		=	3;
	public static final int MESS_TYPE_CLR_ITEM_NUM_GET=	4;
	public static final int MESS_TYPE_SP_ITEM_GET	=	5;
	public static final int MESS_TYPE_INFO			=	6;

	//ＳＥ
	public static final int SE_WEP_KNI			=	0;
	public static final int SE_WEP_HAN			=	1;
	public static final int SE_WEP_ASA			=	2;
	public static final int SE_WEP_MAG			=	3;
	public static final int SE_WEP_TRG			=	4;
	public static final int SE_EVE_DOOR			=	5;
	public static final int SE_EN_ZO			=	6;
	public static final int SE_EN_HA			=	7;
	public static final int SE_EN_TU			=	8;
	public static final int SE_DMG_SIMIN		=	9;
	public static final int SE_DEAD_SIMIN		=	10;
	public static final int SE_DMG_PL			=	11;
	public static final int SE_DEAD_PL			=	12;
	/**
	 * One past SE_DEAD_PL, so it counts the thirteen sound effect ids.
	 */
	public static final int SE_MAX				=	13;

	//ＢＧＭ
	public static final int BGM_ITEM		=	0;
	public static final int BGM_MIS_START	=	1;
	public static final int BGM_MIS_CLEAR	=	2;
	public static final int BGM_MIS_FAIL	=	3;
	public static final int BGM_LOAD		=	4;
	/**
	 * Named music ids stop at 4, so a table sized by BGM_MAX also has room for ids 5 to 9.
	 */
	public static final int BGM_MAX			=	10;
	////////////////////////
	// セーブデータ
	public static final int	SAVE_NUM_ITM_SP			=	9;		//特殊
	/**
	 * Each count is the length of its item block in the save data: SAVE_DA_ITM_SP 230 + 9 = 239 =
	 * SAVE_DA_ITM_NOR, 239 + 15 = 254 = SAVE_DA_ITM_KEY, 254 + 18 = 272 = SAVE_DA_ITM_WEP, and 272
	 * + 7 = 279 = SAVE_DA_ITM_EXT.
	 */
	public static final int	SAVE_NUM_ITM_NOR		=	15;		//通常
	public static final int	SAVE_NUM_ITM_KEY		=	18;		//キー
	public static final int	SAVE_NUM_ITM_WEP		=	7;		//武器
	public static final int	SAVE_NUM_ITM_EXT		=	10;		//拡張
	public static final int	SAVE_NUM_ITM_DL			=	14;

	public static final int	SAVE_NUM_HAVE_ITM_FLG	=       49;		//所持アイテムフラグNUM
	/**
	 * The block from SAVE_DA_MIS_CLR_ROOT at 289 to SAVE_DA_MIS_CLR_ROOT_NUM at 329 is 40
	 * positions, four for each of these ten entries.
	 */
	public static final int	SAVE_MAX_MIS_CLR_ROOT	=	10;

	/**
	 * The first four header fields take one position each, at 0 to 3. SAVE_DA_DECODE_KEY,
	 * SAVE_DA_ERR_FOL_WRITE and SAVE_DA_ERR_FOL_W_SPACE sit four apart at 4, 8 and 12, and nothing
	 * is named between 12 and SAVE_DA_PL_NO at 100.
	 */
	public static final int	SAVE_DA_IS_FLG			=	0;		//DATA記録ファイルが存在するか否か
	public static final int	SAVE_DA_OPT_FOL			=	1;		//フォルダオプション	0 MS 1 MC
	public static final int	SAVE_DA_OPT_SOUND		=	2;		//音
	public static final int	SAVE_DA_OPT_KEY_MODE	=	3;
	public static final int	SAVE_DA_DECODE_KEY		=	4;
	public static final int	SAVE_DA_ERR_FOL_WRITE	=	8;
	public static final int	SAVE_DA_ERR_FOL_W_SPACE	=	12;

	//////////////////////////////////
	public static final int	SAVE_DA_PL_NO			=	100;		//プレイヤーNO
	public static final int	SAVE_DA_PL_TEX_NO		=	101;		//プレイヤーTEXNO
	public static final int	SAVE_DA_MIS_CLR			=	103;		//ミッションクリア数
	/**
	 * The two score fields start four apart, at 222 and 226, and the item blocks begin at 230,
	 * four after the second.
	 */
	public static final int	SAVE_DA_HI_SCORE		=	222;		//最大スコア
	public static final int	SAVE_DA_IS_SCORE		=	226;		//現在のスコア

	public static final int	SAVE_DA_ITM_SP			=	230;		//特殊
	public static final int	SAVE_DA_ITM_NOR			=	239;		//通常
	public static final int	SAVE_DA_ITM_KEY			=	254;		//キー
	public static final int	SAVE_DA_ITM_WEP			=	272;		//武器

	/**
	 * The extended block runs 279 + 10 = 289, where SAVE_DA_MIS_CLR_ROOT begins.
	 */
	public static final int	SAVE_DA_ITM_EXT			=	279;		//拡張

	public static final int SAVE_DA_MIS_CLR_ROOT	=	289;
	public static final int SAVE_DA_MIS_CLR_ROOT_NUM=	329;

	/**
	 * SAVE_DA_MIS_CLR_ROOT_NUM, this field and SAVE_DA_DL_KANOU_FLG sit four apart at 329, 333 and
	 * 337.
	 */
	public static final int SAVE_DA_MIS_CLR_NUM		=	333;

	public static final int SAVE_DA_DL_KANOU_FLG	=	337;


	/**
	 * Forty past SAVE_DA_DL_KANOU_FLG at 337, so a buffer of SAVE_DA_MAX entries has indexes 0 to
	 * 376. Any field added past 337 must raise it.
	 */
	public static final int	SAVE_DA_MAX				=	377;

}
