/*
 * A small Swing window that checks a typed name and password against a fixed customer table, shows
 * that customer's discount rate, and computes an invoice total from an order amount. The
 * constructor builds the table and every widget with absolute positions, then hides the order
 * section. It wires four button listeners that share the text fields: Anmelden looks up the
 * credentials and reveals the section, Berechnen parses the order and rate fields to fill in the
 * total, Abmelden hides and clears everything, and Beenden ends the process. Berechnen only gives
 * a number after a successful login, because it parses the rate text that the login step writes.
 */
package gui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MyKosmetik extends JFrame {

	private JPanel contentPane;
	private JTextField tfName;
	private JTextField tfRabattsatz;
	private JTextField tfBestellung;
	private JTextField tfRechnungsbetrag;
	/**
	 * Rows are customers and columns are name, password and percentage. Row 0 holds column titles
	 * and is never tried by the login check, which uses rows 1 to 3. Percentages are stored as
	 * text and parsed only when a total is computed.
	 */
	String [][] Kunden;
	private JPasswordField pfPasswort;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread; any exception during
		// construction is printed rather than propagated.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MyKosmetik frame = new MyKosmetik();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public MyKosmetik() {
		setTitle("MyKosmetik");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 402, 632);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, each component below must be given explicit bounds with setBounds or
		// it will not appear.
		contentPane.setLayout(null);
		Kunden = new String [4][3];
		Kunden[0][0] = "Name";
		Kunden[0][1] = "Passwort";
		Kunden[0][2] = "Prozentsatz";
		
		Kunden[1][0] = "susi";
		Kunden[1][1] = "sonnig";
		Kunden[1][2] = "20";
		
		Kunden[2][0] = "stefan";
		Kunden[2][1] = "sieg";
		Kunden[2][2] = "35";
		
		Kunden[3][0] = "ute";
		Kunden[3][1] = "ursig";
		Kunden[3][2] = "50";
		JLabel lblAnmeldename = new JLabel("Anmeldename");
		lblAnmeldename.setBounds(10, 31, 97, 14);
		contentPane.add(lblAnmeldename);
		
		JLabel lblPasswort = new JLabel("Passwort");
		lblPasswort.setBounds(229, 31, 97, 14);
		contentPane.add(lblPasswort);
		
		JLabel lblRabattsatz = new JLabel("Rabattsatz in %");
		lblRabattsatz.setBounds(10, 148, 97, 14);
		contentPane.add(lblRabattsatz);
		
		JLabel lblBestellung = new JLabel("Bestellung in EUR");
		lblBestellung.setBounds(10, 235, 114, 14);
		contentPane.add(lblBestellung);
		
		JLabel lblRechnungsbetrag = new JLabel("Rechnungsbetrag in EUR");
		lblRechnungsbetrag.setBounds(10, 312, 147, 14);
		contentPane.add(lblRechnungsbetrag);
		
		tfName = new JTextField();
		tfName.setBounds(10, 56, 97, 20);
		contentPane.add(tfName);
		tfName.setColumns(10);
		
		pfPasswort = new JPasswordField();
		pfPasswort.setBounds(229, 56, 114, 20);
		contentPane.add(pfPasswort);
		
		tfRabattsatz = new JTextField();
		tfRabattsatz.setEditable(false);
		tfRabattsatz.setBounds(10, 169, 97, 20);
		contentPane.add(tfRabattsatz);
		tfRabattsatz.setColumns(10);
		
		tfBestellung = new JTextField();
		tfBestellung.setBounds(10, 260, 97, 20);
		contentPane.add(tfBestellung);
		tfBestellung.setColumns(10);
		
		tfRechnungsbetrag = new JTextField();
		tfRechnungsbetrag.setEditable(false);
		tfRechnungsbetrag.setBounds(10, 337, 97, 20);
		contentPane.add(tfRechnungsbetrag);
		tfRechnungsbetrag.setColumns(10);
		
		JButton btnAnmelden = new JButton("Anmelden");
		btnAnmelden.setBounds(229, 87, 114, 23);
		contentPane.add(btnAnmelden);
		
		JButton btnBerechnen = new JButton("Berechnen");
		btnBerechnen.setBounds(229, 336, 114, 23);
		contentPane.add(btnBerechnen);
		
		JButton btnAbmelden = new JButton("Abmelden");
		btnAbmelden.setBounds(229, 383, 114, 23);
		contentPane.add(btnAbmelden);
		
		JButton btnBeenden = new JButton("Beenden");
		btnBeenden.setBounds(32, 435, 311, 124);
		contentPane.add(btnBeenden);
		
		// Everything below the login row starts hidden; only a successful Anmelden shows it, and
		// Abmelden hides it again.
		lblRabattsatz.setVisible(false);
		lblBestellung.setVisible(false);
		lblRechnungsbetrag.setVisible(false);
		tfRabattsatz.setVisible(false);
		tfBestellung.setVisible(false);
		tfRechnungsbetrag.setVisible(false);
		btnBerechnen.setVisible(false);
		btnAbmelden.setVisible(false);
		
		btnAnmelden.addActionListener(new ActionListener() {
			// Suppresses the deprecation warning for JPasswordField.getText, which is used below
			// to compare the password as a String.
			@SuppressWarnings("deprecation")
			public void actionPerformed(ActionEvent event) {
				// Rows are tried in order, and both name and password must match exactly, case
				// included; the first matching row's percentage is copied into the read-only rate
				// field, so susi/sonnig puts 20 there.
				if(tfName.getText().equals(Kunden[1][0]) && pfPasswort.getText().equals(Kunden[1][1])){
					tfRabattsatz.setText(Kunden[1][2]);
					lblRabattsatz.setVisible(true);
					lblBestellung.setVisible(true);
					lblRechnungsbetrag.setVisible(true);
					tfRabattsatz.setVisible(true);
					tfBestellung.setVisible(true);
					tfRechnungsbetrag.setVisible(true);
					btnBerechnen.setVisible(true);
					btnAbmelden.setVisible(true);
				}
				else if(tfName.getText().equals(Kunden[2][0]) && pfPasswort.getText().equals(Kunden[2][1])){
					tfRabattsatz.setText(Kunden[2][2]);
					lblRabattsatz.setVisible(true);
					lblBestellung.setVisible(true);
					lblRechnungsbetrag.setVisible(true);
					tfRabattsatz.setVisible(true);
					tfBestellung.setVisible(true);
					tfRechnungsbetrag.setVisible(true);
					btnBerechnen.setVisible(true);
					btnAbmelden.setVisible(true);
				}
				else if(tfName.getText().equals(Kunden[3][0]) && pfPasswort.getText().equals(Kunden[3][1])){
					tfRabattsatz.setText(Kunden[3][2]);
					lblRabattsatz.setVisible(true);
					lblBestellung.setVisible(true);
					lblRechnungsbetrag.setVisible(true);
					tfRabattsatz.setVisible(true);
					tfBestellung.setVisible(true);
					tfRechnungsbetrag.setVisible(true);
					btnBerechnen.setVisible(true);
					btnAbmelden.setVisible(true);
				}
				else{
					// On no match only the rate field is shown, holding an error text instead of a
					// number; if the order section is still visible from an earlier login, a later
					// Berechnen fails to parse it and shows the warning dialog.
					tfRabattsatz.setText("Falsche Eingabe");
					tfRabattsatz.setVisible(true);
				}
			}
		});
		btnBerechnen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try{
					double bestellung = Double.parseDouble(tfBestellung.getText());
					double rabatt = Double.parseDouble(tfRabattsatz.getText());
					// The rate is a percentage, so an order of 100 at rate 20 gives 100 - (100 *
					// 0.01) * 20 = 80.0, shown as "80.0" through string concatenation with no
					// rounding.
					double rechnungsbetrag = bestellung-((bestellung*0.01)*rabatt);
					tfRechnungsbetrag.setText(""+rechnungsbetrag);
					
					}catch (Exception error){
						// Any parse failure, including an empty order field, shows a warning,
						// clears the order field and returns focus to it so a new amount can be
						// typed; the total keeps its old text.
						JOptionPane.showMessageDialog(null, "Eingabe ueberpruefen", "Fehler", JOptionPane.WARNING_MESSAGE);
						tfBestellung.setText("");
						tfBestellung.requestFocus();
					}
			}
		});
		btnAbmelden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lblRabattsatz.setVisible(false);
				lblBestellung.setVisible(false);
				lblRechnungsbetrag.setVisible(false);
				tfRabattsatz.setVisible(false);
				tfBestellung.setVisible(false);
				tfRechnungsbetrag.setVisible(false);
				btnBerechnen.setVisible(false);
				btnAbmelden.setVisible(false);
				// Clearing the inputs as well as hiding them means the next login starts empty,
				// with no earlier rate or total left over.
				tfName.setText("");
				pfPasswort.setText("");
				tfRabattsatz.setText("");
				tfBestellung.setText("");
				tfRechnungsbetrag.setText("");
			}
		});
		btnBeenden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exits the JVM with status 0, the same result as closing the window under
				// EXIT_ON_CLOSE.
				System.exit(0);
			}
		});
	}
}
