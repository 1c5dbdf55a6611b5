/*
 * Drives a LearnerInterface window through its own components: helpers find a button, field or
 * list among the content pane's children by type and text, click it on the event thread and return
 * only the text the click appended to the console. pressAndClose also starts a thread that
 * disposes the first dialog it sees, so a message raised by bad input cannot hold up the test. A
 * single test steps through cross validation, classification, training error and printing,
 * switches algorithm and then tries two invalid parameters. The window is disposed in a finally
 * block.
 */
package learner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives the window on the default data set, data column 10, as a user would
 */
public class LearnerInterfaceTest {

    private LearnerInterface window;

    /**
     * Looks only at the direct children of the container and returns the first match; a null text
     * matches any component of the type, otherwise the text is compared with a button's label or,
     * for anything else, a text field's content.
     */
    private Component find(Container container, Class<?> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null
                    || text.equals(component instanceof AbstractButton ? ((AbstractButton) component).getText()
                    : ((JTextField) component).getText()))) {
                return component;
            }
        }
        // Failing with an AssertionError marks the test as failed and names the component that was
        // not found.
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    private String press(String button) throws Exception {
        JTextArea console = (JTextArea) ((JScrollPane) find(window.getContentPane(), JScrollPane.class, null)).getViewport().getView();
        // The console length taken before the click lets the caller get back only what the click
        // appended.
        int before = console.getText().length();
        AbstractButton target = (AbstractButton) find(window.getContentPane(), AbstractButton.class, button);
        // invokeAndWait runs the click on the event thread and waits for it, so whatever the
        // action writes to the console is there before it is read.
        SwingUtilities.invokeAndWait(target::doClick);
        return console.getText().substring(before);
    }

    // presses the button and closes the message it shows
    private String pressAndClose(String button) throws Exception {
        // Polls every 10 ms for a showing JDialog, disposes the first one on the event thread and
        // then ends; it is started before the click because a dialog may keep the click from
        // returning until it is closed.
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window dialog : Window.getWindows()) {
                    if (dialog instanceof JDialog && dialog.isShowing()) {
                        SwingUtilities.invokeLater(dialog::dispose);
                        return;
                    }
                }
                LockSupport.parkNanos(10_000_000);
            }
        });
        // As a daemon the thread does not keep the JVM alive when no dialog ever appears.
        closer.setDaemon(true);
        closer.start();
        return press(button);
    }

    @Test
    public void buttonsAppendTheirResults() throws Exception {
        window = new LearnerInterface();
        try {
            // The parameter field is found by its initial text "10".
            JTextField parameter = (JTextField) find(window.getContentPane(), JTextField.class, "10");
            parameter.setText("x");
            // A non-numeric parameter shows a message and appends nothing to the console.
            assertEquals("", pressAndClose("Cross Validate"));
            parameter.setText("10");

            String output = press("Cross Validate");
            assertTrue(output.startsWith("========================= Cross Validation ==="));
            assertTrue(output.contains("Algorithm = Adaboost (10)\nFolds = 15\nAverage Performance = 69.71014492753623\n"
                    + "Standard Deviation = 14.95936224170499\n"));

            ((JTextField) find(window.getContentPane(), JTextField.class, "")).setText("5");
            // The field found by its empty text is the element input, now holding 5.
            output = press("Classify Element");
            assertTrue(output.startsWith("========================= Classification ==="));
            assertTrue(output.contains("Algorithm = Adaboost (10)\nValue 5 is classified as class 1\n"));

            output = press("Training Error");
            assertTrue(output.startsWith("========================= Training Error ==="));
            // Performance and training error add up to 100.
            assertTrue(output.contains("Performance: 74.4927536231884\nTraining Error: 25.507246376811594\n"));

            output = press("Print Dataset");
            assertTrue(output.startsWith("=============================== Dataset ===") && output.contains("Data\tLabel\tWeight\n"));
            // rows[0] is the banner and rows[1] the column heads, so rows[2] is the first of the
            // 690 data rows and rows[691] the last.
            String[] rows = output.split("\n");
            assertEquals("1.0\t1.0\t" + 1.0 / 690, rows[2]);
            assertEquals("0.0\t-1.0\t" + 1.0 / 690, rows[691]);
            // Splitting with limit -1 yields one piece more than there are matches, so 690 rows
            // carry the weight 1 / 690.
            assertEquals(690, output.split("\t" + 1.0 / 690 + "\n", -1).length - 1);

            JComboBox selector = (JComboBox) find(window.getContentPane(), JComboBox.class, null);
            SwingUtilities.invokeAndWait(() -> selector.setSelectedItem("Parzen"));
            // No assertion is needed here: find throws if choosing Parzen does not show an
            // Estimate Smoothing button.
            find(window.getContentPane(), AbstractButton.class, "Estimate Smoothing");
            output = press("Cross Validate");
            assertTrue(output.contains("Algorithm = Parzen (10)\nFolds = 15\nAverage Performance = 69.85507246376811\n"));

            // more neighbours than rows: nothing runs, not even the Parzen classifier before
            SwingUtilities.invokeAndWait(() -> selector.setSelectedItem("Knn"));
            // 1000 neighbours is more than the 690 rows, so a message is expected and no result is
            // appended.
            parameter.setText("1000");
            assertEquals("", pressAndClose("Cross Validate"));
        } finally {
            // Disposing in finally closes the window even when an assertion above fails.
            window.dispose();
        }
    }
}
