/*
 * Drives the window that MyKosmetik.main opens by setting field texts and pressing buttons on the
 * event dispatch thread, then checks which components are visible and what the fields hold.
 * openFrame runs before each test and stores the shown window, which every helper reads;
 * closeFrame disposes it after the test. Helpers find components by scanning the content pane in
 * the order they were added: text fields by their index, buttons by their text. The quit test runs
 * this class's main in a separate JVM and expects that process to end with status 0.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the jobs on the frame that MyKosmetik.main opens, by typing into its fields and clicking its
 * buttons. Needs a display (xvfb-run).
 */
public class MyKosmetikTest {

	/** Indexes of the text fields, the password field among them, in the order the window adds them. */
	private static final int NAME = 0, PASSWORD = 1, RATE = 2, ORDER = 3, INVOICE = 4;

	/** What the start and a logout show. */
	private static final List<String> LOGIN = List.of("Anmeldename", "Passwort", "field", "field", "Anmelden", "Beenden");

	private MyKosmetik frame;

	@Before
	public void openFrame() throws Exception {
		MyKosmetik.main(new String[0]);
		// The empty task returns only after the events that main queued have run, so the window is
		// showing before the frames are searched.
		EventQueue.invokeAndWait(() -> { });
		// Frame.getFrames also lists frames that earlier tests disposed, so only a showing
		// MyKosmetik is taken.
		for (Frame each : Frame.getFrames()) {
			if (each instanceof MyKosmetik && each.isShowing()) {
				frame = (MyKosmetik) each;
				return;
			}
		}
		throw new AssertionError("main opened no MyKosmetik window");
	}

	@After
	public void closeFrame() throws Exception {
		EventQueue.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void startShowsOnlyLogin() throws Exception {
		assertEquals(LOGIN, visible());
	}

	@Test
	public void loginShowsTheCustomersRateAndTheCalculation() throws Exception {
		String[][] customers = { { "susi", "sonnig", "20" }, { "stefan", "sieg", "35" }, { "ute", "ursig", "50" } };
		for (String[] customer : customers) {
			// Each customer logs in on a freshly opened window, and the window that the test
			// started with is disposed first.
			closeFrame();
			openFrame();
			login(customer[0], customer[1]);
			assertEquals(customer[2], field(RATE).getText());
			assertEquals(List.of("Anmeldename", "Passwort", "Rabattsatz in %", "Bestellung in EUR", "Rechnungsbetrag in EUR",
					"field", "field", "field", "field", "field", "Anmelden", "Berechnen", "Abmelden", "Beenden"), visible());
		}
	}

	@Test
	public void loginFailsForAnEmptyNameOrAnotherCustomersPassword() throws Exception {
		login("", "");
		// A failed login writes this text into the rate field and makes that field visible.
		assertEquals("Falsche Eingabe", field(RATE).getText());
		assertTrue(field(RATE).isVisible());
		// "sieg" is stefan's password, so this login fails even though both values belong to known
		// customers.
		login("susi", "sieg");
		assertEquals("Falsche Eingabe", field(RATE).getText());
	}

	@Test
	public void calculateSubtractsTheRate() throws Exception {
		login("susi", "sonnig");
		type(ORDER, "100");
		click("Berechnen");
		// Susi's rate is 20, so 100 less 20 percent gives 80, which the field shows as "80.0".
		assertEquals("80.0", field(INVOICE).getText());
	}

	@Test
	public void calculateWarnsAndEmptiesAnOrderThatDoesNotParse() throws Exception {
		login("susi", "sonnig");
		type(ORDER, "zehn");
		// The warning is modal, so the click is queued and the dialog closed from this thread.
		EventQueue.invokeLater(() -> press("Berechnen"));
		JDialog dialog = awaitDialog();
		// The test expects the option pane to be the first component in the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals("Eingabe ueberpruefen", pane.getMessage());
		assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
		EventQueue.invokeAndWait(() -> dialog.dispose());
		// Disposing the dialog lets the blocked press finish, and this empty task waits for that,
		// so the order field is read only after it has been emptied.
		EventQueue.invokeAndWait(() -> { });
		assertEquals("", field(ORDER).getText());
	}

	@Test
	public void logoutHidesTheCalculationAndEmptiesEveryField() throws Exception {
		login("susi", "sonnig");
		type(ORDER, "100");
		click("Berechnen");
		click("Abmelden");
		assertEquals(LOGIN, visible());
		// NAME through INVOICE are the consecutive indexes 0 to 4, so this loop covers every
		// field.
		for (int i = NAME; i <= INVOICE; i++) {
			assertEquals("", field(i).getText());
		}
	}

	@Test
	public void quitEndsTheProgramWithStatusZero() throws Exception {
		// The child JVM uses the same Java installation and class path, and inheritIO sends its
		// output to this test's console.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MyKosmetikTest.class.getName()).inheritIO().start();
		boolean ended = program.waitFor(60, TimeUnit.SECONDS);
		// This kills the child if it is still running after 60 seconds; if it did not end, the
		// assertion below fails before exitValue is read.
		program.destroyForcibly();
		assertTrue("the program did not end", ended);
		assertEquals(0, program.exitValue());
	}

	/** The program that quitEndsTheProgramWithStatusZero starts: it opens the window and clicks Beenden. */
	public static void main(String[] args) throws Exception {
		MyKosmetikTest test = new MyKosmetikTest();
		test.openFrame();
		test.click("Beenden");
	}

	private void login(String name, String password) throws Exception {
		type(NAME, name);
		type(PASSWORD, password);
		click("Anmelden");
	}

	private void type(int field, String text) throws Exception {
		EventQueue.invokeAndWait(() -> field(field).setText(text));
	}

	private void click(String button) throws Exception {
		EventQueue.invokeAndWait(() -> press(button));
	}

	/** Presses and releases the button with that text, as the mouse or the space key does. */
	private void press(String text) {
		for (Component c : frame.getContentPane().getComponents()) {
			// Only the first button with a matching text is clicked.
			if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
				((JButton) c).doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private JTextField field(int index) {
		List<JTextField> fields = new ArrayList<>();
		for (Component c : frame.getContentPane().getComponents()) {
			if (c instanceof JTextField) {
				fields.add((JTextField) c);
			}
		}
		// The index counts only JTextFields, and the password field is counted with them; an index
		// beyond the last field throws.
		return fields.get(index);
	}

	/** What is visible, in the order the window adds it: label and button texts, and "field" for a field. */
	private List<String> visible() {
		List<String> shown = new ArrayList<>();
		for (Component c : frame.getContentPane().getComponents()) {
			if (c.isVisible()) {
				// Every visible component that is neither a label nor a button is listed as
				// "field".
				shown.add(c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JButton ? ((JButton) c).getText() : "field");
			}
		}
		return shown;
	}

	private static JDialog awaitDialog() throws InterruptedException {
		// Polls for any showing JDialog every 50 ms, 200 times, which is about 10 seconds in all.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}
}
