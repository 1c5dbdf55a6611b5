/*
 * Checks how Data loads a column pair from a file, splits rows into folds, merges equal values and
 * computes mean and standard deviation. Each test builds its own Data from a file name and two
 * column indices, so the expected numbers follow from the fixed contents of crx.data, mixed.data,
 * small.data and folds.data.
 */
package learner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTest {

    @Test
    public void loaddataMapsLabelsAndDropsMissingValues() {
        Data data = new Data("crx.data", 10, 15);
        assertEquals(690, data.fulldata.length);
        assertEquals(383, data.c1);
        // 383 + 307 = 690, so the two counts together cover every loaded row.
        assertEquals(307, data.c2);
        assertEquals(1.0, data.fulldata[0].label, 0.0);
        assertEquals(-1.0, data.fulldata[689].label, 0.0);

        // column 1 has twelve '?'
        double[] column = data.loaddata("crx.data", 1, 15);
        // 690 - 12 = 678, so a row whose value in the asked column is '?' is left out of the
        // returned array.
        assertEquals(678, column.length);
        assertEquals(30.83, column[0], 0.0);
    }

    @Test
    public void loaddataKeepsNegativesAndDropsRowsWithAnEmptyOrWrongValueInEitherColumn() {
        Data data = new Data("mixed.data", 0, 1);
        assertEquals("-3.0|-2.5|-1.0|0.0|0.5|1.0|2.0|3.0|7.0|", data.print(data.fulldata, 0));
        assertEquals("1.0|1.0|1.0|1.0|1.0|1.0|-1.0|-1.0|-1.0|", data.print(data.fulldata, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingFileIsAnError() {
        new Data("missing.data", 0, 1);
    }

    @Test
    public void splitCutsOneFoldForTestAndCountsTrainingClasses() {
        Data data = new Data("small.data", 0, 1);
        // With 30 rows in 4 folds, each fold holds 30 / 4 = 7 rows; fold 1 starts at value 8 and
        // holds 8..14, leaving 23 for training.
        data.split(1, 4);
        assertEquals(7, data.test.length);
        assertEquals(8.0, data.test[0].data, 0.0);
        assertEquals(23, data.training.length);
        assertEquals(7, data.c1);
        // The seven values 8..14 are negative, so c1 drops from 14 (its value after the one-fold
        // split below) to 7, while c2 stays 16.
        assertEquals(16, data.c2);

        // With a single fold the test set and the training set both hold all 30 rows.
        data.split(0, 1);
        assertEquals(30, data.test.length);
        assertEquals(30, data.training.length);
        assertEquals(14, data.c1);
        assertEquals(16, data.c2);
    }

    @Test
    public void filterMergesEqualValuesWithMajorityLabelAndSummedWeight() {
        Data data = new Data("folds.data", 0, 1);
        // Value 2 appears three times with weights 0.1 + 0.3 + 0.4 = 0.8, and its kept label is 1;
        // value 3 has one row of each label at equal weight and is kept as -1.
        Datastructure[] merged = data.filter(new Datastructure[] {
                new Datastructure(2, 1, 0.1), new Datastructure(1, 1, 0.2), new Datastructure(2, -1, 0.3),
                new Datastructure(2, 1, 0.4), new Datastructure(3, 1, 0.5), new Datastructure(3, -1, 0.5)});
        assertEquals(3, merged.length);
        // Passing -1 as the column makes print write one tab-separated value, label and weight
        // line per row, here in ascending order of value.
        assertEquals("1.0\t1.0\t0.2\n2.0\t1.0\t0.8\n3.0\t-1.0\t1.0\n", data.print(merged, -1));
    }

    @Test
    public void meanAndSampleStd() {
        double[] values = {2, 4, 4, 4, 5, 5, 7, 9};
        assertEquals(5.0, Data.mean(values), 0.0);
        // The squared deviations from the mean 5 add up to 32, and the divisor is n - 1 = 7, not
        // 8.
        assertEquals(Math.sqrt(32.0 / 7), Data.std(values), 1e-12);
    }
}
