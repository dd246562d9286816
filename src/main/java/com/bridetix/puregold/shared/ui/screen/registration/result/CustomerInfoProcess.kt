/*
 * Models process steps for the registration result as a sealed hierarchy whose single case,
 * ProcessGetCustomerInfo, is one shared instance that equals any object of its type and has a
 * fixed hash.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

sealed class CustomerInfoProcess {
    class ProcessGetCustomerInfo private constructor(): CustomerInfoProcess() {
        companion object {
            val instance = ProcessGetCustomerInfo()
        }
        override fun toString(): String {
            return "ProcessGetCustomerInfo"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProcessGetCustomerInfo) return false
            return true
        }

        override fun hashCode(): Int {
            return -92660242
        }
    }
}
