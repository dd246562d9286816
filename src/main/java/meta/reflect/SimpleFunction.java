/*
 * Marks a function descriptor that declares no members beyond those it inherits.
 */
package meta.reflect;

public interface SimpleFunction extends FunctionDescriptor {

}
