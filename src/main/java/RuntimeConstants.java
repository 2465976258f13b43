/**
 * Holds fixed build settings for resource access, licensing, high scores, remote data and an
 * external link. The license, high-score and data query strings each embed PID, so changing PID
 * changes all three. Boolean flags switch debugging, subscription mode, identification and link
 * display.
 */
public class RuntimeConstants {
	public static final String SCRATCHPAD_URL 	= "scratchpad:///0;pos=";
	public static final String RESOURCE_URL 	= "resource:///";
	public static final String PID 	    		= "098";
	public static final boolean DEBUG 	    		= false;
	public static final boolean SUBSCRIPTION_BASED 	= true; // whether the game is based on subscriptions or not
	public static final String LICENSE_URL		= "check.php?uid=UIDREQUEST&pid="+PID;
	public static final String HIGHSCORE_URL		= "highscore.php?uid=UIDREQUEST&pid="+PID;
	public static final String DATA_URL			= "app.php?uid=UIDREQUEST&a=" + PID + "&b=3&c=";
	public static final boolean NEEDS_IDENTIFY	= false;
	public static final boolean HAS_EXTERNAL_LINK = true;
	public static final String EXTERNAL_LINK		= "http://portal.example";
	public static final boolean DISPLAY_EXTERNAL_LINK = false;
	public static final String EXTERNAL_LINK_TEXT = "Go to the videogames section of the portal";
}
