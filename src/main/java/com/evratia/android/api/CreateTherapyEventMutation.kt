/*
 * Records a therapy event through a GraphQL mutation run by the Apollo Kotlin runtime and reads
 * back the created event. InputTypeAdapter writes the input variable, and
 * CreateTherapyEventMutationAdapter parses the reply into CreateTherapyEventData, then
 * CreateTherapyEventPayload, then a nullable TherapyEvent. The event has five required fields (id,
 * eventAt, name, payload, type) and three optional ones (subType, therapyName, therapyVersion).
 * Equality and hashing of the event cover all eight fields, while the operation's own equality
 * rests on the input's equals. The payload arrives as a plain String, so any structure inside it
 * stays unparsed at this layer.
 */
package com.evratia.android.api

import app.api.adapters.CreateTherapyEventMutationAdapter
import app.api.adapters.InputTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model2.CreateTherapyEventWithTherapyNameInput
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class CreateTherapyEventMutation(val input: CreateTherapyEventWithTherapyNameInput) :
    Mutation<CreateTherapyEventMutation.CreateTherapyEventData> {
    companion object {
        const val OPERATION_ID: String =
            "35f064ea9610c3c11eeaa7a0b48cc810fbdbb230e38d1940521a45f455051ed2"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation createTherapyEventWithTherapyName($input: CreateTherapyEventWithTherapyNameInput!) {
         *   createTherapyEventWithTherapyName(input: $input) {
         *     therapyEvent {
         *       id
         *       eventAt
         *       name
         *       payload
         *       type
         *       subType
         *       therapyName
         *       therapyVersion
         *     }
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createTherapyEventWithTherapyName(${'$'}input: CreateTherapyEventWithTherapyNameInput!) { createTherapyEventWithTherapyName(input: ${'$'}input) { therapyEvent { id eventAt name payload type subType therapyName therapyVersion } } }"

        const val OPERATION_NAME: String = "createTherapyEventWithTherapyName"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter receives the whole operation and reads its input property.
        InputTypeAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the parser so it reads the fields from inside an enclosing JSON object.
     */
    override fun adapter(): Adapter<CreateTherapyEventData> = CreateTherapyEventMutationAdapter.obj()

    /**
     * Prints the alias name declared at the bottom, not the class name.
     */
    override fun toString(): String = "CreateTherapyEventWithTherapyNameMutation(input=$input)"

    override fun hashCode(): Int = input.hashCode()

    override fun equals(other: Any?): Boolean = this === other ||
        other is CreateTherapyEventMutation &&
        input == other.input

    class CreateTherapyEventData(val createTherapyEventWithTherapyName: CreateTherapyEventPayload) : Mutation.Data {
        override fun toString(): String =
            "Data(createTherapyEventWithTherapyName=$createTherapyEventWithTherapyName)"

        override fun hashCode(): Int = createTherapyEventWithTherapyName.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateTherapyEventData &&
            createTherapyEventWithTherapyName == other.createTherapyEventWithTherapyName
    }

    /**
     * A null therapyEvent is a valid parsed result, so callers must check it before reading event
     * fields.
     */
    class CreateTherapyEventPayload(val therapyEvent: TherapyEvent?) {
        override fun toString(): String = "CreateTherapyEventWithTherapyName(therapyEvent=$therapyEvent)"

        override fun hashCode(): Int = therapyEvent.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateTherapyEventPayload &&
            therapyEvent == other.therapyEvent
    }

    /**
     * id is an Int and eventAt a Date, so the response adapter has to convert the server values
     * into those types.
     */
    class TherapyEvent(
        val id: Int,
        val eventAt: Date,
        val name: String,
        val payload: String,
        val type: String,
        val subType: String?,
        val therapyName: String?,
        val therapyVersion: String?
    ) {
        override fun toString(): String =
            "TherapyEvent(id=$id, eventAt=$eventAt, name=$name, payload=$payload, type=$type, subType=$subType, therapyName=$therapyName, therapyVersion=$therapyVersion)"

        /**
         * Same h * 31 + next fold over eight fields, with each null optional field adding 0; for
         * example, a null subType turns that step into h * 31 + 0, so a null and a string hashing
         * to 0 collide, and only equals separates them.
         */
        override fun hashCode(): Int =
            ((((((id.hashCode() * 31 + eventAt.hashCode()) * 31 + name.hashCode()) * 31 + payload.hashCode()) * 31 + type.hashCode()) * 31 + (subType?.hashCode() ?: 0)) * 31 + (therapyName?.hashCode() ?: 0)) * 31 + (therapyVersion?.hashCode() ?: 0)

        /**
         * Nullable fields are compared with ==, so null matches null and differs from any string.
         */
        override fun equals(other: Any?): Boolean = this === other ||
            other is TherapyEvent &&
            id == other.id &&
            eventAt == other.eventAt &&
            name == other.name &&
            payload == other.payload &&
            type == other.type &&
            subType == other.subType &&
            therapyName == other.therapyName &&
            therapyVersion == other.therapyVersion
    }
}

/**
 * Lets callers use the name that toString prints.
 */
typealias CreateTherapyEventWithTherapyNameMutation = CreateTherapyEventMutation
