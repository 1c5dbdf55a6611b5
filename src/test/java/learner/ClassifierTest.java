package learner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassifierTest {

    /*
    * small.data holds the values 1..30, negative up to 15 and positive above,
    * but for the positive value 5
    */
    private Data small() {
        return new Data("small.data", 0, 1);
    }

    @Test
    public void knnFindsTheFirstBestNeighbourCount() {
        // k = 1 misses 5, 6 (nearest to 5) and 16 (nearest to 15); k = 2 keeps 6,
        // and no k gets 5 and 16 right together
        assertEquals(2.0, new Knn(small(), 3).findparameter(), 0.0);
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
}
