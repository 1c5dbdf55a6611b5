/*
 * Builds a fixed-size Swing window where the user picks one of five classifiers, sets its
 * parameter and the dataset columns, and runs classification, cross-validation, training error,
 * parameter search or a dataset printout. The classify, cross-validate, training-error, find-best
 * and print handlers each call reinitClassifier, which reloads Data from the file and column
 * fields, optionally shuffles it, and stores a new classifier in the shared classifier field; the
 * handler then appends a report to the read-only console. The lazy getter methods create each
 * component once, and getJDesktopPane places them all with absolute bounds.
 */
package learner;

import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LearnerInterface extends JFrame {

	static final long serialVersionUID = 0;
	private Classifier classifier;
	private JDesktopPane desk = null;
	private JTextArea console = null;
	private JButton validatebutton = null;
	private JButton exitbutton = null;
	private JComboBox selector = null;
	private JLabel selectorL = null;
	private JLabel validateL = null;
	private JLabel parameterL = null;
	private JLabel datafileL = null;
	private JLabel dataL = null;
	private JLabel labelL = null;
	private JTextField validateT = null;
	private JTextField parameterT = null;
	private JTextField datafileT = null;
	private JTextField dataT = null;
	private JTextField labelT = null;
	private JLabel toclassifyL = null;
	private JTextField toclassifyT = null;
	private JButton classifybutton = null;
	private JScrollPane scrollbars = null;
	private JCheckBox datasetcheckbox = null;
	private JButton performancebutton = null;
	private JButton findbestbutton = null;
	private JButton printdatabutton = null;
	private JCheckBox shufflecheckbox = null;

	public LearnerInterface()
	{

		initialize();

	}
	
	private void initialize()
	{

		try
		{

			setContentPane(getJDesktopPane());
			setResizable(false);
			// The rectangle holds x, y, width and height, so the window opens at 640,480 with a
			// size of 526 by 446; with resizing disabled, the absolute component bounds below
			// always fit.
			setBounds(new java.awt.Rectangle(640,480,526,446));
			setTitle("Automated Learning & Adaptive Knowledge Systems - 1D Learning");
			setVisible(true);
			addWindowListener(new java.awt.event.WindowAdapter() {
				// Closing the window ends the process at once with status 1, while the Exit button
				// asks for confirmation and ends with status 0.
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(1);
				}
			});
		}
		catch(Exception e)
		{

			e.printStackTrace();

		}

	}
	
	/**
	 * JDesktopPane has no layout manager, so every component needs its setBounds call or it will
	 * not appear. The listeners added by the getters refer to fields such as findbestbutton and
	 * parameterT that are created later in this sequence; this works because events only arrive
	 * after the whole pane is built.
	 */
	private JDesktopPane getJDesktopPane()
	{
		if(desk == null)
		{
			labelL = new JLabel();
			labelL.setBounds(new java.awt.Rectangle(276,370,92,20));
			labelL.setText("Labels column:");
			labelL.setHorizontalAlignment(SwingConstants.RIGHT);
			dataL = new JLabel();
			dataL.setBounds(new java.awt.Rectangle(165,370,81,20));
			dataL.setHorizontalAlignment(SwingConstants.RIGHT);
			dataL.setText("Data column:");
			datafileL = new JLabel();
			datafileL.setBounds(new java.awt.Rectangle(6,370,73,20));
			datafileL.setHorizontalAlignment(SwingConstants.RIGHT);
			datafileL.setText("Dataset file:");
			parameterL = new JLabel();
			parameterL.setBounds(new java.awt.Rectangle(336,5,126,20));
			parameterL.setHorizontalAlignment(SwingConstants.RIGHT);
			parameterL.setText("Boosting Iterations :");
			toclassifyL = new JLabel();
			toclassifyL.setBounds(new java.awt.Rectangle(14,55,121,20));
			toclassifyL.setHorizontalAlignment(SwingConstants.RIGHT);
			toclassifyL.setText("Element to classify:");
			validateL = new JLabel();
			validateL.setBounds(new java.awt.Rectangle(4,32,132,20));
			validateL.setHorizontalAlignment(SwingConstants.RIGHT);
			validateL.setText("Cross Validation Folds:");
			selectorL = new JLabel();
			selectorL.setBounds(new java.awt.Rectangle(3,5,177,20));
			selectorL.setText("Choose your favorite Classifier");
			desk = new JDesktopPane();
			desk.setBackground(SystemColor.control);
			desk.add(getValidatebutton(), null);
			desk.add(getJComboBox(), null);
			desk.add(getExitbutton(), null);
			desk.add(toclassifyL, null);
			desk.add(getToclassifyT(), null);
			desk.add(getClassifybutton(), null);
			desk.add(selectorL, null);
			desk.add(getJScrollPane(), null);
			desk.add(validateL, null);
			desk.add(getValidateT(), null);
			desk.add(getParameterT(), null);
			desk.add(parameterL, null);
			desk.add(datafileL, null);
			desk.add(getDatafileT(), null);
			desk.add(dataL, null);
			desk.add(getDataT(), null);
			desk.add(labelL, null);
			desk.add(getLabelT(), null);
			desk.add(getDatasetcheckbox(), null);
			desk.add(getPerformancebutton(), null);
			desk.add(getFindbestbutton(), null);
			desk.add(getPrintdatabutton(), null);
			desk.add(getShufflecheckbox(), null);
		}
		return desk;
	}

	/**
	 * Uses a monospaced font, 60 rows and 50 columns; the text area sits inside the scroll pane
	 * from getJScrollPane, which scrolls once reports accumulate.
	 */
	private JTextArea getJTextArea()
	{
		if(console == null)
		{
			console = new JTextArea();
			console.setEditable(false);
			console.setRows(60);
			console.setText("");
			console.setFont(new java.awt.Font("Courier New",java.awt.Font.PLAIN,12));
			console.setColumns(50);
		}
		return console;
	}

	private JButton getClassifybutton()
	{
		if(classifybutton == null)
		{
			classifybutton = new JButton();
			classifybutton.setBounds(new java.awt.Rectangle(180,56,130,20));
			classifybutton.setText("Classify Element");
			classifybutton.addActionListener(new ActionListener() {		
				public void actionPerformed(ActionEvent e)
				{
					// After commas become dots, the text must be digits, an optional dot and
					// optional digits, so "3,5" becomes 3.5 and is accepted, while "-2", ".5" and
					// an empty field go to the error dialog.
					if(toclassifyT.getText().replaceAll(",", ".").matches("\\d+\\.?\\d*")){
					
					double toclassify= new Double(toclassifyT.getText().replace(",", "."));
					// The classifier is rebuilt for every classification, so the current field
					// values and checkbox states always apply.
					reinitClassifier();
					// reinitClassifier has already shown its own error dialog, so the handler just
					// stops here.
					if(classifier == null) return;
					console.setText(
							console.getText() + 
							"========================= Classification ============================\n"+
							"Algorithm = "+
							selector.getSelectedItem() + " (" +
							parameterT.getText() + ")\n" +
							"Value "+
							toclassifyT.getText()+" is classified as class "+classifier.classify(toclassify)+"\n"+
							"=====================================================================\n\n");
					}
					else JOptionPane.showMessageDialog(null,"Invalid value specified, please insert a number");
				}
			});
		}
		return classifybutton;
	}

	private JButton getValidatebutton()
	{
		if(validatebutton == null)
		{
			validatebutton = new JButton();
			validatebutton.setBounds(new java.awt.Rectangle(180,30,130,20));
			validatebutton.setText("Cross Validate");
			validatebutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					reinitClassifier();
					if(classifier == null) return;
					// crossvalidate returns one performance value per fold, and Data.mean and
					// Data.std summarise that array; the fold count is read again from validateT
					// each time.
					double[] performance = classifier.crossvalidate(Integer.parseInt(validateT.getText()));
					console.setText(
							console.getText() + 
							"========================= Cross Validation ==========================\n"+
							"Algorithm = "+
							selector.getSelectedItem() + " (" +
							parameterT.getText() + ")\n" + 
							"Folds = "+
							Integer.parseInt(validateT.getText()) + "\n" +
							"Average Performance = " + 
							Data.mean(performance) + 
							"\nStandard Deviation = " +
							Data.std(performance) + "\n"+
							"=====================================================================\n\n");
				}
			});
		}
		return validatebutton;
	}

	private JComboBox getJComboBox()
	{
		if(selector == null)
		{
			selector = new JComboBox();
			selector.setBounds(new java.awt.Rectangle(180,5,129,20));
			selector.addItem("Adaboost");
			selector.addItem("Knn");
			selector.addItem("DistanceMajority");
			selector.addItem("Parzen");
			selector.addItem("Linear");
			selector.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// The indices follow the addItem order above: 0 Adaboost, 1 Knn, 2
					// DistanceMajority, 3 Parzen, 4 Linear. Linear takes no parameter, so its case
					// hides the field and the find-best button; Adaboost hides only the button.
					switch(selector.getSelectedIndex())
					{
					case 0:
						parameterL.setText("Boosting Iterations:");
						findbestbutton.setVisible(false);
						parameterL.setVisible(true);
						parameterT.setVisible(true);
						break;
					case 1:
						parameterL.setText("Required Neighbors:");
						findbestbutton.setVisible(true);
						parameterL.setVisible(true);
						parameterT.setVisible(true);
						findbestbutton.setText("Find Best Neighbors K");
						break;
					case 2:
						parameterL.setText("Distance:");
						findbestbutton.setVisible(true);
						parameterL.setVisible(true);
						parameterT.setVisible(true);
						findbestbutton.setText("Find Best Distance");
						break;
					case 3:
						parameterL.setText("Smoothing:");
						findbestbutton.setVisible(true);
						parameterL.setVisible(true);
						parameterT.setVisible(true);
						findbestbutton.setText("Estimate Smoothing");
						break;
					case 4:
						findbestbutton.setVisible(false);
						parameterL.setVisible(false);
						parameterT.setVisible(false);
						break;



					}
				}
			});
		}
		return selector;
	}

	private JButton getExitbutton()
	{
		if(exitbutton == null)
		{
			exitbutton = new JButton();
			exitbutton.setBounds(new java.awt.Rectangle(402,370,109,41));
			exitbutton.setText("Exit");
			exitbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					doExit();
				}
			});
		}
		return exitbutton;
	}

	private JTextField getValidateT()
	{
		if(validateT == null)
		{
			validateT = new JTextField();
			validateT.setBounds(new java.awt.Rectangle(135,31,45,20));
			// Default of 15 cross-validation folds.
			validateT.setText("15");
		}
		return validateT;
	}

	private JTextField getParameterT()
	{
		if(parameterT == null)
		{
			parameterT = new JTextField();
			parameterT.setBounds(new java.awt.Rectangle(462,5,54,20));
			parameterT.setText("10");
		}
		return parameterT;
	}

	private JTextField getDatafileT()
	{
		if(datafileT == null)
		{
			datafileT = new JTextField();
			datafileT.setBounds(new java.awt.Rectangle(79,370,77,20));
			// Stays disabled while the default dataset checkbox is selected; the checkbox listener
			// enables it when the box is cleared.
			datafileT.setEnabled(false);
			datafileT.setText("crx.data");
		}
		return datafileT;
	}

	private JTextField getDataT()
	{
		if(dataT == null)
		{
			dataT = new JTextField();
			dataT.setBounds(new java.awt.Rectangle(245,370,26,20));
			dataT.setText("10");
		}
		return dataT;
	}

	private JTextField getLabelT()
	{
		if(labelT == null)
		{
			labelT = new JTextField();
			labelT.setBounds(new java.awt.Rectangle(368,370,26,20));
			labelT.setEnabled(false);
			labelT.setText("15");
		}
		return labelT;
	}

	/**
	 * Validates the inputs, loads a fresh Data from datafileT with the data column from dataT and
	 * the label column from labelT, shuffles it if requested, and builds the classifier chosen by
	 * the selector index using parameterT. Every failure ends in a dialog rather than an
	 * exception, so callers only need to test classifier for null.
	 */
	private void reinitClassifier()
	{
		try
		{
			// With the default dataset, only data columns 1, 2, 7, 10, 13 and 14 are accepted. Any
			// other value returns before classifier is cleared, so the caller goes on with the
			// classifier built last time, or stops if none was built yet.
			if(datasetcheckbox.isSelected()&&	
			   !dataT.getText().equals("1")&&
			   !dataT.getText().equals("2")&&
			   !dataT.getText().equals("7")&&
			   !dataT.getText().equals("10")&&
			   !dataT.getText().equals("13")&&
			   !dataT.getText().equals("14"))
			   
			{
				JOptionPane.showMessageDialog(this,"The specified data column in not allowed on the default dataset. \nAllowed values: 1,2,7,10,13,14\nLast correct setting will be used","Error",JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Cleared before building so that any exception or rejected parameter below leaves
			// null, which tells callers to skip the action.
			classifier = null;
			Data data = new Data(datafileT.getText(),Integer.parseInt(dataT.getText()),Integer.parseInt(labelT.getText()));
			// The shuffle is applied to each newly loaded Data, so with the box checked, every
			// action works on a different order.
			if(shufflecheckbox.isSelected()) data.shuffle();
			switch(selector.getSelectedIndex())
			{
			case 0:
				classifier = new Adaboost(data,Integer.parseInt(parameterT.getText()));
				break;
			case 1:
				// For example, with 690 rows in fulldata and 700 typed as the neighbour count, the
				// dialog appears and classifier stays null.
				if(data.fulldata.length<Integer.parseInt(parameterT.getText()))
				{
					JOptionPane.showMessageDialog(this,"The indicated neighbors are bigger than the dataset itself. Please select a lower value for this field");
					break;
				}
				classifier = new Knn(data, new Integer(parameterT.getText()));
				break;
			case 2:
				if(data.fulldata.length<Integer.parseInt(parameterT.getText()))
				{
					JOptionPane.showMessageDialog(this,"The indicated distance is  bigger than the dataset itself. Please select a lower value for this field");
					break;
				}
				classifier = new DistanceMajority(data, Integer.parseInt(parameterT.getText()));
				break;
			case 3:
				// Smoothing is parsed as a double, so values such as 0.5 are allowed here, unlike
				// the integer parameters of the other cases.
				classifier = new Parzen(data, Double.parseDouble(parameterT.getText()));
				break;
			case 4:
				// Passing false makes Linear sort the training data itself before searching for
				// its threshold.
				classifier = new Linear(data,false);
				break;

			}	
		}
		catch(Exception e)
		{
			// Catches parse errors from the integer and double fields as well as failures raised
			// while loading Data or building a classifier, and shows the exception message.
			JOptionPane.showMessageDialog(null,e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	private void doExit()
	{
		// The process ends only if the user answers Yes; No or closing the dialog leaves the
		// window open.
		int state = JOptionPane.showConfirmDialog(this,"Are you sure you want to quit?","Quit",JOptionPane.YES_NO_OPTION);
		if(state == JOptionPane.YES_OPTION) 
		{
			System.exit(0);

		}

	}
	private JTextField getToclassifyT()
	{
		if(toclassifyT == null)
		{
			toclassifyT = new JTextField();
			toclassifyT.setBounds(new java.awt.Rectangle(135,56,45,20));
		}
		return toclassifyT;
	}

	private JScrollPane getJScrollPane()
	{
		if(scrollbars == null)
		{
			// The text area is passed to the constructor and set again as the viewport view; both
			// calls refer to the same single instance returned by getJTextArea.
			scrollbars = new JScrollPane(getJTextArea());
			scrollbars.setBounds(new Rectangle(6,88,509,277));
			scrollbars.setViewportView(getJTextArea());
		}
		return scrollbars;
	}

	private JCheckBox getDatasetcheckbox()
	{
		if(datasetcheckbox == null)
		{
			datasetcheckbox = new JCheckBox();
			datasetcheckbox.setBounds(new java.awt.Rectangle(2,392,156,20));
			// Selected by default, which matches datafileT and labelT starting disabled with their
			// default values.
			datasetcheckbox.setSelected(true);
			datasetcheckbox.setBackground(SystemColor.control);
			datasetcheckbox.setText("Use Default dataset file");
			datasetcheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clearing the box only enables the fields. Checking it again restores
					// "crx.data" and label column 15 and disables the fields, so a custom file
					// name does not carry over.
					if(!datasetcheckbox.isSelected())
					{
					JOptionPane.showMessageDialog(null,"Warning: Using this option incorrectly may introduce strange application behaviours");
					datafileT.setEnabled(true);
					labelT.setEnabled(true);
					}
					else
					{
						datafileT.setText("crx.data");
						labelT.setText("15");
						datafileT.setEnabled(false);
						labelT.setEnabled(false);
					}



				}
			});
		}
		return datasetcheckbox;
	}

	private JButton getPerformancebutton()
	{
		if(performancebutton == null)
		{
			performancebutton = new JButton();
			performancebutton.setBounds(new java.awt.Rectangle(340,56,175,20));
			performancebutton.setText("Training Error");
			performancebutton.addActionListener(new ActionListener() {			
				public void actionPerformed(ActionEvent e) {
					reinitClassifier();
					if(classifier == null) return;

					// test returns the percentage of correctly classified elements, computed here
					// on the training subset, so 85.0 gives a reported training error of 15.0.
					double performance = classifier.test(classifier.getdata().training);

					console.setText(console.getText() + 
							"========================= Training Error ============================\n"+
							"Algorithm = "+selector.getSelectedItem()+ " (" 
							+parameterT.getText() + ")\n"+
							"Performance: "+performance+
							"\nTraining Error: "+
							(100-performance)+
							"\n=====================================================================\n\n");

				}
			});
		}
		return performancebutton;
	}

	private JButton getFindbestbutton()
	{
		if(findbestbutton == null)
		{
			findbestbutton = new JButton();
			findbestbutton.setBounds(new java.awt.Rectangle(340,30,175,20));
			// Starts hidden because the selector starts on Adaboost (index 0), which gets no
			// find-best action; the selector listener shows it and sets its caption for indices 1
			// to 3.
			findbestbutton.setVisible(false);
			findbestbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The confirmation comes before the classifier is rebuilt, so answering No
					// does no loading work at all.
					int state = JOptionPane.showConfirmDialog(null,"This operation is computationally expansive and may require few minutes. Continue?","Warning",JOptionPane.YES_NO_OPTION);
					if(state != JOptionPane.YES_OPTION) return;
					reinitClassifier();
					if(classifier == null) return;
					// The report header is built before findparameter is called, but the console
					// is updated only once the whole string is complete.
					console.setText(console.getText()+
							"============================ Find Best Parameter ====================\n"+
							" Best Parameter found : "+
							classifier.findparameter()+"\n"+
							"=====================================================================\n\n");
				}
			});
		}
		return findbestbutton;
	}

	private JButton getPrintdatabutton()
	{
		if(printdatabutton == null)
		{
			printdatabutton = new JButton();
			printdatabutton.setBounds(new java.awt.Rectangle(277,392,116,20));
			printdatabutton.setText("Print Dataset");
			printdatabutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					reinitClassifier();
					if(classifier == null) return;
					console.setText(
							console.getText()+
							"=============================== Dataset =============================\n"+
							"Data\tLabel\tWeight\n"+
							classifier.getdata().print(classifier.getdata().fulldata,-1)+
							"\n=====================================================================\n\n");

				}
			});
		}
		return printdatabutton;
	}

	private JCheckBox getShufflecheckbox()
	{
		if(shufflecheckbox == null)
		{
			shufflecheckbox = new JCheckBox();
			shufflecheckbox.setBounds(new java.awt.Rectangle(165,392,105,20));
			// Off by default, so rows keep the order in which Data loads them.
			shufflecheckbox.setSelected(false);
			shufflecheckbox.setText("Shuffle data");
			shufflecheckbox.setBackground(SystemColor.control);
		}
		return shufflecheckbox;
	}
}
