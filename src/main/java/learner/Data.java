package learner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * This class is responsible for processing, storing and manipulation of data
 */
public class Data {
    Datastructure[] fulldata;       // full data
    Datastructure[] training;       // training data
    Datastructure[] test;           // test data

    /**
     * After split these count the training instances only; the constructor counts every row.
     */
    int c1 = 0;                     // count of negative instance
    int c2 = 0;                     // count of positive instance

    static final String NUMBER = "-?(\\d+\\.?\\d*|\\.\\d+)";    // a value that loaddata keeps

    Data(String filename, int dataindex, int labelindex) {
        double data[] = loaddata(filename, dataindex, labelindex);
        // Swapping the two columns applies the same row filter in both calls, so data and labels
        // stay aligned row for row.
        double labels[] = loaddata(filename, labelindex, dataindex);
        double weights[] = new double[data.length];

        // Uniform starting weights, e.g. 200 rows each get 0.005.
        Arrays.fill(weights, 1.0 / data.length);

        fulldata = new Datastructure[data.length];
        test = new Datastructure[data.length];
        training = new Datastructure[data.length];
        for (int i = 0; i < data.length; i++) {
            fulldata[i] = new Datastructure(data[i], labels[i], weights[i]);
            training[i] = new Datastructure(data[i], labels[i], weights[i]);
            test[i] = new Datastructure(data[i], labels[i], weights[i]);
            // Any label other than -1 counts as positive.
            if (labels[i] == -1) {
                c1++;
            } else {
                c2++;
            }
        }
    }

    /*
    * This routine split training/test data, current model is k-fold
    * cross validation
    */
    public void split(int index, int folds) {
        // reset class counts of training data
        c1 = 0;
        c2 = 0;

        // no split
        if (folds <= 1) {
            // Training and test are both full copies here, so changing weights in training leaves
            // fulldata and test untouched.
            training = new Datastructure[fulldata.length];
            test = new Datastructure[fulldata.length];
            for (int i = 0; i < fulldata.length; i++) {
                training[i] = new Datastructure(fulldata[i].data, fulldata[i].label, fulldata[i].weight);
                test[i] = new Datastructure(fulldata[i].data, fulldata[i].label, fulldata[i].weight);
                if (fulldata[i].label == -1) {
                    c1++;
                } else {
                    c2++;
                }
            }
            return;
        }

        // size of one fold
        int unit = fulldata.length / folds;

        int testindex = 0, trainindex = 0;

        // Fold size rounds down and leftover rows always go to training, e.g. 103 rows in 10 folds
        // with index 3 test rows 30 to 39 and train on 93.
        test = new Datastructure[unit];
        training = new Datastructure[fulldata.length - unit];
        for (int i = 0; i < fulldata.length; i++) {
            if (i >= index * unit && i < index * unit + unit) {
                test[testindex++] = new Datastructure(fulldata[i].data, fulldata[i].label, fulldata[i].weight);
            } else {
                training[trainindex++] = new Datastructure(fulldata[i].data, fulldata[i].label, fulldata[i].weight);
                if (fulldata[i].label == -1) {
                    c1++;
                } else {
                    c2++;
                }
            }
        }
    }

    /*
    * return a sorted Datastructure array ascending to Euclidean distance to test point
    */
    public Datastructure[] distance(double testdata) {

        Datastructure[] temp = new Datastructure[training.length];

        for (int i = 0; i < training.length; i++) {
            // The data field now holds the distance, so sorting puts nearest first; the object
            // sort is stable, so equal distances keep training order.
            temp[i] = new Datastructure(Math.abs(training[i].data - testdata), training[i].label, 0.0);
        }
        Arrays.sort(temp);

        return temp;

    }

    /*
    * compute std of input array
    */
    public static double std(double[] data) {
        double mean = mean(data);
        int n = data.length;

        double sum = 0.0;
        for (int i = 0; i < n; i++) {
            double v = data[i] - mean;
            sum += v * v;
        }
        // Sample deviation with n - 1; a single value gives 0/0, which is NaN.
        return Math.sqrt(sum / (n - 1));
    }

    /*
    * return mean of input array
    */
    public static double mean(double[] data) {
        double mean = 0.0;
        int n = data.length;

        for (int i = 0; i < n; i++) {
            mean += data[i];
        }
        return mean / n;
    }

    /*
    * shuffle data set
    */
    public void shuffle() {
        // The list is backed by fulldata, so this reorders fulldata in place; it takes effect at
        // the next split.
        Collections.shuffle(Arrays.asList(fulldata));
    }

    /*
    * format the given data as a string
    * index = 0 only print data
    * index = 1 only print label
    * index = 2 only print weight
    * otherwise, print all
    */
    public String print(Datastructure[] structure, int index) {
        String output = "";
        for (int i = 0; i < structure.length; i++) {
            switch (index) {
                case 0:
                    output += structure[i].data + "|";
                    break;
                case 1:
                    output += structure[i].label + "|";
                    break;
                case 2:
                    output += structure[i].weight + "|";
                    break;
                default:
                    output += structure[i].data + "\t" + structure[i].label + "\t" + structure[i].weight + "\n";
                    break;
            }
        }
        return output;
    }

    /*
    * filter method, merge instances with equal data into one instance
    * with the majority label and the summed weight
    */
    public Datastructure[] filter(Datastructure[] structure) {
        int class1 = 0;
        int class2 = 0;
        double sumofweights = 0;
        // Sorts the caller's array in place so equal values become adjacent.
        Arrays.sort(structure);
        Vector vector = new Vector();

        int i;
        for (i = 0; i < structure.length; i++) {
            if (structure[i].label == -1) {
                class1++;
            } else {
                class2++;
            }

            sumofweights += structure[i].weight;
            // A group ends at the last element or when the next value differs; a label tie goes to
            // -1.
            if (i == structure.length - 1 || structure[i].data != structure[i + 1].data) {
                vector.addElement(new Datastructure(structure[i].data, (class1 >= class2) ? -1 : 1, sumofweights));
                class1 = 0;
                class2 = 0;
                sumofweights = 0;
            }
        }

        Datastructure[] output = new Datastructure[vector.size()];
        for (i = 0; i < vector.size(); i++) {
            output[i] = (Datastructure) vector.get(i);
        }
        return output;
    }

    /*
    * load one column of comma-separated data from a resource file,
    * without the rows that hold wrong data in this or the paired column
    */
    public double[] loaddata(String filename, int dataindex, int pairindex) {

        int i = 0;
        Vector datavector = new Vector();
        try {
            BufferedReader filereader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(filename)));
            while (true) {
                String line = filereader.readLine();
                if (line == null) break;
                i++;

                // A limit of -1 keeps trailing empty fields, so column positions are not cut
                // short.
                String[] dataline = line.split(",", -1);

                // NUMBER takes an optional minus and digits, such as "3", "3." or ".5"; it has no
                // plus sign or exponent, so "1e3" is rejected.
                if (!dataline[pairindex].matches("[+-]|" + NUMBER)) {
                    continue;                                   // the paired column drops this row
                } else if (dataline[dataindex].equals("-")) {
                    datavector.add(new Double(-1));
                } else if (dataline[dataindex].equals("+")) {
                    datavector.add(new Double(1));
                } else if (!dataline[dataindex].matches(NUMBER)) {
                    System.out.println("Warning: Found wrong data, removed");
                    continue;
                } else {
                    // Kept as the matched text; the loop below parses it together with the ±1
                    // labels.
                    datavector.add(dataline[dataindex]);        // converted to double below
                }
            }
            filereader.close();
        } catch (Exception e) {
            // A read failure is printed and the rows read so far are kept.
            e.printStackTrace();
        }
        // An empty column throws, so callers never get an empty array.
        if (datavector.isEmpty()) throw new IllegalArgumentException("No data in column " + dataindex + " of " + filename);

        double[] output = new double[datavector.size()];
        for (i = 0; i < datavector.size(); i++) {
            output[i] = new Double(datavector.get(i).toString());
        }
        return output;
    }
}
