package meta.reflect;

/**
 * Exposes only a name and annotations, outside Callable's hierarchy.
 */
public interface NamedFunction extends Annotated {

    String getName();

}
