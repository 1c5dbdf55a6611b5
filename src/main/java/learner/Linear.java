package learner;

import java.util.Arrays;

/**
 * Linear Classifier<br>
 * Performs a Weighted linear classification of the data using the threshold that optimizes the classification. <br>
 * @param data Data object
 * @param isdatasorted indicates if the dataset is already sorted or not
 * @see Adaboost
 * @see DistanceMajority
 * @see Knn
 * @see Parzen
 *
 */

public class Linear implements Classifier {
	public Data data;
	public double threshold;
	public double error;
	public int sign;

	Linear(Data data, boolean isdatasorted){
		if (isdatasorted==false) Arrays.sort(data.training);
		this.data=data;
		
		linear();
	}

	/**
	 * Perform Linear Classification
	 */
	private void linear()
	{

		
		double threshold = 0;
		error=1;
		for(int i=0;i < data.training.length;i++)
		{
			
			int sign =1;
			// Needs data.training sorted ascending. The first candidate lies 400 below the
			// smallest value, so every point is above it. Later candidates sit 0.001 below each
			// midpoint, e.g. 2.0 and 3.0 give 2.499.
			if(i==0) threshold=data.training[i].data-400;
			else threshold = (data.training[i-1].data+data.training[i].data)/2-0.001;
			
			double error =0;
			for(int j=0;j< data.training.length;j++)
			{

				if(data.training[j].data < threshold && data.training[j].label!=-1) error+=data.training[j].weight;
				if(data.training[j].data > threshold && data.training[j].label!=1) error+=data.training[j].weight;

			}
			// Past half the weight, flipping the side gives 1-error, which holds when weights sum
			// to 1. Math.max keeps it at or above 0.
			if(1-error < error) { error=Math.max(0, 1-error); sign=-1;}
			if(error<this.error)
			{
				this.threshold=threshold;
				this.sign=sign;
				this.error=error;
				
			}

		}

	}

	public int classify(double data) {
		

		if((data>threshold&& sign==1)||(data<threshold&& sign==-1)) return 1;
		return -1;
	}


	public double test(Datastructure[] testdata) {

		int good = 0;
		for(int i=0;i<testdata.length;i++)
		{

			if(classify(testdata[i].data)==testdata[i].label) good++;
		}
		return good*100/(double)testdata.length;

	}

	public double[] crossvalidate(int folds) {

		double[] results = new double[folds];
		for(int i=0;i<folds;i++)
		{
			data.split(i, folds);
			// Re-sorted after each split, since linear() expects ascending training data.
			Arrays.sort(data.training);
			linear();

			results[i]=test(data.test);

		}
		return results;
	}


	public double findparameter(){
		
		return 0;
	}
	public Data getdata() {
		return data;
	}

}
