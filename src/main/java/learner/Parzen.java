package learner;

/**
 * 1-Dimensional Parzen Window Classifier <br>
 * 
 *
 */
public class Parzen implements Classifier {
	Data data;
	double smoothing=0;

	Parzen(Data data, double smoothing)
	{
		this.data=data;
		data.split(0, 1); // assign all data for training, reserve test data
		// Smoothing divides every distance, so it must be nonzero.
		this.smoothing=smoothing;
	}

	/**
	 * Classifies a 1-dimensional <code>double</code> value to the class with the higher Gaussian kernel density estimate.<br>
	 * @param testdata The Value to classify
	 * @return The class label
	 */
	public int classify(double testdata) {
		
		double kernels1=0;
		double kernels2=0;
		for(int i=0;i<data.training.length;i++)
		{
			// The 1/sqrt(2*PI) factor scales both sums alike and does not change the decision.
			if(data.training[i].label==-1) kernels1+=((1/Math.sqrt(2*Math.PI))*(Math.exp(-Math.pow(((testdata-data.training[i].data)/smoothing),2)/2)));
			else kernels2+=((1/Math.sqrt(2*Math.PI))*(Math.exp(-Math.pow(((testdata-data.training[i].data)/smoothing),2)/2)));
		
		}
		
		kernels1=(1/(data.c1*smoothing))*kernels1;
		kernels2=(1/(data.c2*smoothing))*kernels2;
		
		// Equal scores give class -1. So does NaN, which occurs when both sums are zero far from
		// every point.
		if(kernels1/kernels2 < 1) return 1;
		return -1;
	}

	/**
	 * Test classification performance
	 * @param testdata test dataset
	 * @return The percentage of good classification 
	 */
	public double test(Datastructure[] testdata) {

		int good = 0;
		for(int i=0;i<testdata.length;i++)
		{

			if(classify(testdata[i].data)==testdata[i].label) good++;
		}
		return good*100/(double)testdata.length;

	}

	/**
	 * Perform k-fold cross validation
	 * @param folds how many folds eg. 5
	 * @return Array with the performance value of each fold
	 */
	public double[] crossvalidate(int folds) {

		double[] results = new double[folds];
		for(int i=0;i<folds;i++)
		{
			// No retraining: classify reads data.training directly, so the split alone changes the
			// model.
			data.split(i, folds);

			results[i]=test(data.test);

		}
		return results;
	}

	/**
	 * Estimate a smoothing value: for every element, take entry 20 of the result of
	 * <code>data.distance</code> and average these values over the whole dataset
	 * @return the estimated smoothing
	 */
	public double findparameter(){
		double average=0;
		for(int i=0;i < data.fulldata.length;i++)
		{
			Datastructure[] temp = data.distance(data.fulldata[i].data);
			// Needs at least 21 entries from distance. An empty dataset gives NaN.
			average+=temp[20].data;

		}
		average/=data.fulldata.length;

		return average;
	}

	/**
	 * Retrieve the data used in this classifier
	 * @return data object
	 */
	public Data getdata(){
		return data; }

}
