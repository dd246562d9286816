package meta.reflect;

public interface TypeParameter extends Classifier {

    String getName();

    /**
     * Declared variance, one of INVARIANT, IN or OUT.
     */
    Variance getVariance();

}
