package learner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassifierTest {

    /*
    * small.data holds the values 1..30, negative up to 15 and positive above,
    * but for the positive value 5
    */
    private Data small() {
        // Class 1 is positive: small.data has 14 negatives (1..15 but 5) and 16 positives.
        return new Data("small.data", 0, 1);
    }

    @Test
    public void knnCountsTheNearestNeighbour() {
        // 5 is positive, its neighbours 4 and 6 negative
        assertEquals(1, new Knn(small(), 1).classify(5));
    }

    @Test
    public void knnFindsTheFirstBestNeighbourCount() {
        // tested on its training data, k = 0 misses every value and k = 1 none
        assertEquals(1.0, new Knn(small(), 3).findparameter(), 0.0);
    }

    @Test
    public void distanceMajorityFindsTheFirstBestDistance() {
        // correct counts for k = 0..3 are 27, 27, 27, 28; none above 28
        assertEquals(3.0, new DistanceMajority(small(), 1).findparameter(), 0.0);
    }

    @Test
    public void parzenEstimatesTheMeanTwentyFirstNearestDistance() {
        // a value with m < 10 values on its shorter side has its 20th neighbour
        // at distance 20 - m, the other ten at distance 10: (2 * (20 + ... + 11) + 10 * 10) / 30
        assertEquals(410.0 / 30, new Parzen(small(), 1).findparameter(), 1e-12);
    }

    /*
    * folds.data: fold 0 is 1-,2+,3-,8+ and fold 1 is 4-,5+,6-,7+; trained on all
    * rows the threshold is 4.5 and the training accuracy 75
    */
    @Test
    public void crossvalidateTrainsOnTheOtherFolds() {
        Data data = new Data("folds.data", 0, 1);
        Linear linear = new Linear(data, false);
        // A threshold of 4.5 misses only 2+ and 6-, so 6 of 8 rows are right.
        assertEquals(75.0, linear.test(data.training), 0.0);
        // trained on fold 0 the threshold is 1.5, so 4- and 6- of fold 1 turn positive
        assertArrayEquals(new double[] {75.0, 50.0}, linear.crossvalidate(2), 0.0);

        // the second stump outweighs the first: trained on fold 0 they are 1.5 and 5.5,
        // so fold 1 is split at 5.5 and 5+ and 6- are missed
        Data boosted = new Data("folds.data", 0, 1);
        Adaboost adaboost = new Adaboost(boosted, 2);
        assertEquals(75.0, adaboost.test(boosted.training), 0.0);
        assertArrayEquals(new double[] {75.0, 50.0}, adaboost.crossvalidate(2), 0.0);
    }

    @Test
    public void adaboostFindsTheFirstBestIterationCountFromEvenWeights() {
        // trained from even weights, 7 iterations are the first to get all of folds.data right
        assertEquals(7.0, new Adaboost(new Data("folds.data", 0, 1), 1).findparameter(), 0.0);
    }

    @Test
    public void adaboostStopsAtAStumpWithoutError() {
        // mixed.data is split at 1.5, positive below; the later stumps are left out
        Adaboost adaboost = new Adaboost(new Data("mixed.data", 0, 1), 3);
        // In mixed.data every value below 1.5 is labelled 1 and every value above it -1, so the
        // first stump has no error.
        assertEquals(1, adaboost.classify(-2));
        assertEquals(-1, adaboost.classify(5));
        // This only has to run without an exception; its output is not checked.
        adaboost.printthresholds();
    }
}
