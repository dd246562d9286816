package text.chars;

import kotlin.coroutines.Continuation;

/**
 * Declares two suspending operations on a file name, one of which also takes start and end
 * offsets.
 */
public interface F {

    Object b(String fileName, Continuation continuation);

    Object a(String fileName, long startOffset, long endOffset, Continuation continuation);

}
