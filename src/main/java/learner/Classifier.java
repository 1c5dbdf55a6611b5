/*
 * Shared contract for binary classifiers of single values: classify, test, cross-validate, tune.
 */
package learner;

/**
 * Generic interface class
 */
public interface Classifier {
    double test(Datastructure[] data);

    int classify(double data);

    double[] crossvalidate(int folds);

    double findparameter();

    Data getdata();
}
