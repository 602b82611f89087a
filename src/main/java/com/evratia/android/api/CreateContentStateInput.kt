/*
 * Wraps one create-content-state input as an Apollo Kotlin mutation. Apollo calls
 * serializeVariables to write the input through CreateInputAdapter. It sends either the document
 * text or the fixed id, then reads the reply with the adapter from adapter() into
 * CreateContentStateWithNameData. That data holds a CreateContentStateResult whose ContentState
 * may be null. Every class compares and hashes by its fields, so two operations with equal inputs
 * count as equal. The typealias at the end gives the class its second name, the one toString
 * prints.
 */
package com.evratia.android.api

import app.api.adapters.CreateContentStateAdapter
import app.api.adapters.CreateInputAdapter
import app.model2.ContentStateStatus
import app.model2.CreateContentStateWithNameInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class CreateContentStateInput(val input: CreateContentStateWithNameInput) : com.apollographql.apollo3.api.Mutation<CreateContentStateInput.CreateContentStateWithNameData> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the variables by handing this whole operation to CreateInputAdapter, which reads
        // input from it.
        CreateInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<CreateContentStateWithNameData> {
        // obj() wraps the response adapter so it also reads the JSON object enclosing the
        // createContentStateWithName field.
        return CreateContentStateAdapter.obj()
    }

    override fun id(): String {
        // Same string as OPERATION_ID below; editing one without the other leaves the instance and
        // the companion disagreeing on the id.
        return "fda6025b40a8379f114f4f2ff9777f5304ef08cbe532c826f0e5b74ec3c6fcc7"
    }

    override fun document(): String {
        return CreateContentStateDocument.document()
    }

    /**
     * Only input is compared, so two instances built from equal inputs are equal; hashCode uses
     * that same field, so equal operations always land in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CreateContentStateInput) {
            return false
        }
        if (input != other.input) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun name(): String {
        return "createContentStateWithName"
    }

    /**
     * Describes the response root as a field named data of type Mutation, with no sub-selections
     * listed.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun toString(): String {
        // Prints the typealias name CreateContentStateWithNameMutation rather than the class name.
        return "CreateContentStateWithNameMutation(input=$input)"
    }

    class CreateContentStateWithNameData(val createContentStateWithName: CreateContentStateResult) : com.apollographql.apollo3.api.Mutation.Data  {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is CreateContentStateWithNameData) {
                return false
            }
            if (createContentStateWithName != other.createContentStateWithName) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return createContentStateWithName.hashCode()
        }

        override fun toString(): String {
            return "Data(createContentStateWithName=$createContentStateWithName)"
        }
    }

    /**
     * contentState may be null, so a reply without one still builds a result; hashCode then
     * returns 0.
     */
    class CreateContentStateResult(val contentState: ContentState?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is CreateContentStateResult) {
                return false
            }
            if (contentState != other.contentState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return contentState?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CreateContentStateWithName(contentState=$contentState)"
        }
    }

    class ContentState(
            val status: ContentStateStatus,
            val props: String,
            val contentName: String?,
            val therapyName: String?,
            val therapyVersion: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ContentState) {
                return false
            }
            if (status != other.status) {
                return false
            }
            if (props != other.props) {
                return false
            }
            if (contentName != other.contentName) {
                return false
            }
            if (therapyName != other.therapyName) {
                return false
            }
            if (therapyVersion != other.therapyVersion) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0 and overflow wraps silently: with contentName, therapyName and
            // therapyVersion all null, the result is status.hashCode()*31^4 +
            // props.hashCode()*31^3.
            var result = status.hashCode()
            result = result * 31 + props.hashCode()
            result = result * 31 + (contentName?.hashCode() ?: 0)
            result = result * 31 + (therapyName?.hashCode() ?: 0)
            result = result * 31 + (therapyVersion?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ContentState(status=$status, props=$props, contentName=$contentName, therapyName=$therapyName, therapyVersion=$therapyVersion)"
        }
    }

    companion object CreateContentStateDocument {
        const val OPERATION_ID = "fda6025b40a8379f114f4f2ff9777f5304ef08cbe532c826f0e5b74ec3c6fcc7"

        const val OPERATION_NAME = "createContentStateWithName"

        fun document(): String {
            // The backslashes stop Kotlin from treating $input as a string template; the selection
            // asks for exactly the five fields ContentState holds.
            return "mutation createContentStateWithName(\$input: CreateContentStateWithNameInput!) { createContentStateWithName(input: \$input) { contentState { status props contentName therapyName therapyVersion } } }"
        }
    }

}

/**
 * Lets callers use the operation-style name that toString prints for this class.
 */
typealias CreateContentStateWithNameMutation = CreateContentStateInput
