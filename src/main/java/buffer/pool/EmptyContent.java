/*
 * Shared bodiless outgoing content that reports a content length of 0. Any EmptyContent equals any
 * other, and the constant hash code keeps hashing consistent with that equality.
 */
package buffer.pool;

import io.ktor.http.content.OutgoingContent;

public final class EmptyContent extends OutgoingContent.NoContent {
   private static final long zeroValue = 0L;
   public static final EmptyContent INSTANCE = new EmptyContent();

   private EmptyContent() {
   }

   @Override
   public Long getContentLength() {
      return zeroValue;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || (other instanceof EmptyContent);
   }

   @Override
   public int hashCode() {
      return 1450860306;
   }

   @Override
   public String toString() {
      return "EmptyContent";
   }
}
