package tensor

import kotlin.math.min

class Tensor(private var shape: IntArray) {
    /**
     * The total number of elements of this tensor.
     * It is computed by `shape[0] * shape[1] * ... * shape[rank - 1]`.
     */
    private var size: Int = computeSize(shape)

    /**
     * The underlying data buffer.
     */
    private var data: FloatArray = FloatArray(size)

    /**
     * The flattened array of this tensor.
     */
    fun getData(): FloatArray {
        // This returns the backing array itself, so writes to it change the tensor until the next
        // reshape replaces it.
        return data
    }

    /**
     * Get the dimension (the number of elements) of the specified index.
     *
     * @param index The axis index to get the dimension.
     * @return The dimension for the specified axis.
     */
    fun getDimension(index: Int): Int {
        return shape[index]
    }

    /**
     * Get the rank of this tensor (the number of dimensions).
     */
    fun getRank(): Int {
        return shape.size
    }

    /**
     * Reshape this tensor.
     *
     * @param shape The shape of the new tensor.
     */
    fun reshape(shape: IntArray) {
        // The array is stored as passed, so later changes to it alter this tensor's shape.
        this.shape = shape
        val newSize = computeSize(shape)
        val newData = FloatArray(newSize)
        // Leading elements are kept: [2,3] (6 values) reshaped to [2,4] copies 6 and zero-fills 2,
        // while reshaping to [4] keeps the first 4.
        System.arraycopy(data, 0, newData, 0, min(size, newSize))
        data = newData
        size = newSize
    }

    companion object {
        /**
         * Computes the number of elements in a tensor by multiplying
         * `shape[0] * shape[1] * ... * shape[rank - 1]`.
         *
         * @param shape The shape of the tensor.
         * @return The number of elements in the tensor.
         */
        private fun computeSize(shape: IntArray): Int {
            // reduce throws on an empty shape, and large products overflow Int without any error.
            return shape.reduce { acc, x -> x * acc }
        }
    }
}
