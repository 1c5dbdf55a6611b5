/*
 * Classifies a value by walking the training instances in order of distance and counting labels
 * until one class reaches k. Data's current split decides the neighbours. crossvalidate tests each
 * held-out fold, and findparameter searches k on the full data.
 */
package learner;

/**
 * k-nearest neighbour algorithm based on Euclidean distance for binary classification
 */

public class Knn implements Classifier {

    int k;
    Data data;

    Knn(Data data, int k) {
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
        int i = -1, class1 = 0, class2 = 0;
        Datastructure[] distance = data.distance(testdata);

        // the first class to collect k neighbours wins
        do {
            i++;
            if (distance[i].label == -1) {
                class1++;
            } else {
                class2++;
            }
            if (class1 == k)
                return -1;
        } while (class2 != k);

        // return classified label
        return 1;
    }

    public double[] crossvalidate(int folds) {
        double[] results = new double[folds];

        // Fold i holds out the instances i*unit up to i*unit+unit-1: with 10 instances and 5
        // folds, fold 1 tests instances 2 and 3.
        for (int i = 0; i < folds; i++) {
            data.split(i, folds);
            results[i] = test(data.test);
        }
        return results;
    }

    public double findparameter() {
        int k = 0;
        double bestperformance = 0.0;

        // no split, use whole data for training and test
        data.split(1, 1);
        // find best parameter
        for (int i = 0; i < data.test.length / 2; i++) {
            // A later k replaces the best only when its accuracy is strictly higher, so the
            // smallest best k wins.
            Knn knn = new Knn(data, i);
            double performance = knn.test(data.test);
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
