/*
 * Adds function modifier flags (inline, external, operator and infix) to a callable description.
 */
package meta.reflect;

import kotlin.Function;

public interface FunctionDescriptor extends Callable, Function {

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();

}
