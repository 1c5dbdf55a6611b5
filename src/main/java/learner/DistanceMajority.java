/*
 * Classifies one value by summing the labels of its k nearest training instances, each scaled by
 * its distance, and taking the sign. Data computes the distances from its current training split,
 * so the last split decides which instances vote. crossvalidate and findparameter re-split the
 * data before they test.
 */
package learner;

/**
 * Weighted majority algorithm based on Euclidean distance for binary classification
 */

public class DistanceMajority implements Classifier {

    int k;
    Data data;

    DistanceMajority(Data data, int k) {
        this.data = data;
        this.k = k;
    }

    public double test(Datastructure[] testdata) {
        int good = 0;
        for (int i = 0; i < testdata.length; i++) {
            if (classify(testdata[i].data) == testdata[i].label) {
                good++;
            }
        }
        return (double) good * 100 / testdata.length;
    }

    public int classify(double testdata) {
        double classified = 0;
        // calculate Euclidean distance
        Datastructure[] distance = data.distance(testdata);
        int i;
        // Each neighbour adds label times distance. For example, (-1, 0.5) and (1, 2.0) give -0.5
        // + 2.0 = 1.5, so the result is 1.
        for (i = 0; i < k; i++) {
            classified += (distance[i].label * distance[i].data);
        }

        // handle the tie case
        if (classified == 0) {
            // After the loop i already equals k, so this increment makes the instance at index k+1
            // break the tie.
            i++;
            classified += (distance[i].label * distance[i].data);
        }

        // return classified label
        if (classified > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    public double[] crossvalidate(int folds) {
        double[] results = new double[folds];


        for (int i = 0; i < folds; i++) {
            data.split(i, folds);
            results[i] = test(data.test);
        }
        return results;
    }

    /**
     * Tries k from 0 up to half the instance count, with the full data as both training and test.
     * A tie does not replace the first k that reached the best accuracy.
     */
    public double findparameter() {
        int k = 0;
        double bestperformance = 0.0;

        // no split, use whole data for training and test
        data.split(1, 1);

        // find best parameter
        for (int i = 0; i < data.test.length / 2; i++) {
            DistanceMajority majority = new DistanceMajority(data, i);
            double performance = majority.test(data.test);
            if (performance > bestperformance) {
                bestperformance = performance;
                k = i;
            }
        }
        System.out.println("Best parameter found: " + k);
        return k;
    }

    public Data getdata() {
        return data;
    }

}
