/*
 * Checks fixed-point turning on AffineTrans and BioCtrl's wall-plane and target-side rules built
 * on Vector3D, using the one BioCtrl from the emulator that every test shares. Matrix values are
 * fixed-point with 4096 standing for 1, and the turn checks allow a rounding error of 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

/** Turning (AffineTrans over the M3G Transform) and the wall and facing rules of BioCtrl that rest on Vector3D. */
public class GeometryTest {

	private static BioCtrl ctrl;

	@BeforeClass
	public static void boot() throws Exception {
		// The emulator starts once and all tests share this controller, so each test sets the
		// state it reads.
		ctrl = Handset.startShared().m_BioCtrl;
	}

	@Test
	public void rotationYTurnsTheFacingByAQuarter() {
		AffineTrans t = new AffineTrans();
		// 1024 is a quarter turn: the facing moves from +z to +x.
		t.rotationY(1024);
		// the facing direction is the third column (m02, m12, m22), as Ch_PlMove moves along it
		assertEquals(4096, t.m02, 1);
		assertEquals(0, t.m12, 1);
		assertEquals(0, t.m22, 1);
		AffineTrans turn = new AffineTrans();
		turn.rotationY(1024);
		// A second quarter turn faces -z, so m22 becomes -4096.
		t.multiply(turn);
		assertEquals(0, t.m02, 1);
		assertEquals(-4096, t.m22, 1);
	}

	@Test
	public void wallNormalPointsInsideAndCrossingIsFound() {
		Vector3D quad[] = {
			new Vector3D(-2000, -500, -2000), new Vector3D(-2000, 1500, -2000),
			new Vector3D(-2000, 1500, 2000), new Vector3D(-2000, -500, 2000) };
		// A wall at x = -2000 gets the inward normal +x and the plane constant 2000 * 4096.
		ctrl.MakeKabeNormal(0, quad);
		assertEquals(4096, ctrl.m_KabeNorVec[0].x);
		assertEquals(0, ctrl.m_KabeNorVec[0].y);
		assertEquals(0, ctrl.m_KabeNorVec[0].z);
		assertEquals(2000 * 4096, ctrl.m_D[0]);
		// A step from -1900 to -2100 crosses the wall; one from -1900 to -1800 stays inside.
		assertTrue(ctrl.CrossPlane(0, new Vector3D(-1900, 0, 0), new Vector3D(-2100, 0, 0)));
		assertFalse(ctrl.CrossPlane(0, new Vector3D(-1900, 0, 0), new Vector3D(-1800, 0, 0)));
	}

	@Test
	public void turnTowardsTargetTakesItsSide() {
		// The facing is reset because m_Rw_Trans[0] is shared with the running game.
		ctrl.m_Rw_Trans[0].rotationY(0);	// facing +z
		Vector3D me = new Vector3D(0, 0, 0);
		// A target straight ahead gives 0, one on +x gives 4096 and one on -x gives -4096.
		assertEquals(0, ctrl.Ch_GetTrgRot(0, me, new Vector3D(0, 0, 1000)));
		assertEquals(4096, ctrl.Ch_GetTrgRot(0, me, new Vector3D(1000, 0, 0)));
		assertEquals(-4096, ctrl.Ch_GetTrgRot(0, me, new Vector3D(-1000, 0, 0)));
	}

	@Test(expected = ArithmeticException.class)
	public void zeroVectorHasNoUnit() {
		new Vector3D(0, 0, 0).unit();
	}
}
