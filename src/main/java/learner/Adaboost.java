/*
 * Boosts a series of Linear classifiers over single-value instances. Each round builds one from
 * the shared Data, gives it a vote from its error and reweights every training instance, so the
 * training weights are changed in place. classify sums the votes, and crossvalidate and
 * findparameter retrain through adaboost after re-splitting Data.
 */
package learner;

import java.util.Arrays;

/**
 * AdaBoost algorithm.
 */
public class Adaboost implements Classifier {

    public Data data;
    /**
     * Rounds that stop early leave null slots, and loops over this array stop at the first null.
     */
    Linear[] strong;            // classifier

    Adaboost(Data data, int boostiteration) {
        this.data = data;
        adaboost(boostiteration);
    }

    public Linear[] adaboost(int boostiterations) {
        double sumofweights = 0;
        strong = new Linear[boostiterations];       // allocate classifiers
        Arrays.sort(data.training);
        for (int i = 0; i < boostiterations; i++) {
            strong[i] = new Linear(data, true);
            // A perfect round ends boosting, because its vote weight log((1-0)/0) would be
            // infinite.
            if (strong[i].error == 0) {
                break;
            }

            sumofweights = 0;
            // calculate classifier's weight
            double a = Math.log((1 - strong[i].error) / strong[i].error) / 2.0;

            // update instance's weight and normalize weight
            int j;
            for (j = 0; j < data.training.length; j++) {
                // With error 0.25, a = ln(3)/2 ≈ 0.549: an instance whose classify result times
                // label is 1 shrinks by e^-0.549 ≈ 0.58, and a product of -1 grows it by ≈ 1.73.
                data.training[j].weight = data.training[j].weight *
                        Math.exp(-a * strong[i].classify(data.training[j].data) * data.training[j].label);
                sumofweights += data.training[j].weight;
            }
            for (j = 0; j < data.training.length; j++) {
                data.training[j].weight /= sumofweights;
            }
        }
        return strong;
    }

    public int classify(double data) {
        double majority = 0.0;

        // majority voting
        for (int i = 0; i < strong.length && strong[i] != null; i++) {
            double a = Math.log((1 - strong[i].error) / strong[i].error) / 2.0;
            // A value equal to the threshold matches neither side, so it votes -1 with weight a.
            if ((data > strong[i].threshold && strong[i].sign == 1) || (data < strong[i].threshold && strong[i].sign == -1)) {
                majority += a;
            } else {
                majority -= a;
            }
        }

        // A zero total gives -1, and so does an empty ensemble.
        if (majority > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the percentage correct: 45 of 50 gives 90.0, and an empty array gives NaN.
     */
    public double test(Datastructure[] testdata) {
        int good = 0;
        for (int i = 0; i < testdata.length; i++) {
            if (classify(testdata[i].data) == testdata[i].label) {
                good++;
            }
        }

        // return accuracy
        return (double) good * 100 / testdata.length;
    }

    public double[] crossvalidate(int folds) {
        double[] results = new double[folds];

        for (int i = 0; i < folds; i++) {
            data.split(i, folds);
            // Each fold retrains with the round count chosen at construction.
            adaboost(strong.length);
            results[i] = test(data.test);
        }

        return results;
    }

    public double findparameter() {
        int k = 0;
        int same = 0;
        double bestperformance = 0.0;

        for (int i = 0; ; i++) {
            // no split, use whole data for training
            data.split(0, 0);
            // Each count i is trained and tested on the whole data. The search stops after five
            // counts in a row fail to beat the best, and it returns the first count that reached
            // the best.
            Adaboost boost = new Adaboost(data, i);
            double performance = boost.test(data.test);
            if (performance <= bestperformance) {
                same++;
            } else {
                same = 0;
            }
            if (performance > bestperformance) {
                bestperformance = performance;
                k = i;
            }
            if (same == 5) {
                break;
            }
        }
        System.out.println("Best parameter found: " + k);
        return k;
    }

    public Data getdata() {
        return data;
    }

    public void printthresholds() {
        System.out.println("====================");
        for (int i = 0; i < strong.length && strong[i] != null; i++) {
            System.out.print(strong[i].threshold + "|");
        }
        System.out.println("\n====================");
    }
}
