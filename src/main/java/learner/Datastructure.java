/*
 * Holds one instance's value, label and weight. Ordering compares only the value, so sorting
 * arranges instances by value.
 */
package learner;

/**
 * Data type for storing data
 */
public class Datastructure implements Comparable {
    public double data;
    public double label;
    public double weight;

    Datastructure(double data, double label, double weight) {
        this.data = data;
        this.label = label;
        this.weight = weight;
    }

    public int compareTo(Object object) {
        if (this.data == ((Datastructure) object).data) {
            return 0;
        } else if (this.data > ((Datastructure) object).data) {
            return 1;
        } else if (this.data < ((Datastructure) object).data) {
            return -1;
        } else {
            // Reached only when a value is NaN, which then compares as equal.
            return 0;
        }
    }
}
