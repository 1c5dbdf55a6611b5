package learner;

/**
 * Run<br>
 * Main class used for initialization of Learner Interface
 *
 */
public class Run {
	public static void main(String[] args)
	{
		try{
		// The constructor builds and shows the window, so nothing else is needed.
		new LearnerInterface();
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
}
