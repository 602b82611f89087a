package com.evratia.android.api

import app.assignment.model.AssignmentContent
import app.core.result.FormResult
import app.prescription.PrescriptionSummary
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.SettingsInfoResponse
import app.therapy.model.ToolkitResponse
import app.therapy.model.UserTherapyProfileModelResponse
import app.mimevik.MimeVik
import com.evratia.android.api.model.profile.ProfileConfiguration
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapters from API response flows to domain flows. Each maps Success data, passes InputErrors
 * through and turns ServerErrors into InputErrors, so collectors never see ServerErrors.
 */
interface SnorkelApiService {

    class UserTherapyProfileFlow(
        private val src: Flow<FormResult<UserTherapyProfileModelResponse>>,
        private val apiService: SnorkelApiService,
        private val assignedTherapyName: String,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<PrescriptionSummary>> {

        class UserTherapyProfileCollector(
            private val collectChild: FlowCollector<FormResult<PrescriptionSummary>>,
            private val apiService: SnorkelApiService,
            private val assignedTherapyName: String,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<UserTherapyProfileModelResponse>> {
            /**
             * This suspends until the downstream collector has handled the mapped value, so a slow
             * collector also slows the upstream.
             */
            override suspend fun emit(userProfileApiContainer: FormResult<UserTherapyProfileModelResponse>) {
                // ServerErrors reach the collector as InputErrors holding only each error's
                // message. Any other error fields are dropped, and downstream cannot tell a server
                // failure from an input error.
                collectChild.emit(
                    when (userProfileApiContainer) {
                        is FormResult.Success -> {
                            // ProfileConfiguration and AssignedTherapy are rebuilt and
                            // getApplication() is called for every Success emission. They use the
                            // name and version captured at construction.
                            FormResult.Success(
                                PrescriptionSummary.fromApiModel(
                                    userProfileApiContainer.data,
                                    ProfileConfiguration.create(
                                        apiService.getApplication(),
                                        AssignedTherapy.factory.create(
                                            assignedTherapyName,
                                            assignedTherapyVersion
                                        )
                                    )
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(userProfileApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(userProfileApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        /**
         * Each collect starts a new collection of src, so a cold upstream redoes its work for
         * every collector. Values are forwarded one-to-one and in order, with no buffering.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<PrescriptionSummary>>) {
            src.collect(
                UserTherapyProfileCollector(
                    collector,
                    apiService,
                    assignedTherapyName,
                    assignedTherapyVersion
                )
            )
        }
    }

    class ScopedContentsFlow(private val upstream: Flow<FormResult<ScopedContentsResponse>>) :
        Flow<FormResult<ScopedContents>> {

        class ScopedContentsCollector(private val collectChild: FlowCollector<FormResult<ScopedContents>>) :
            FlowCollector<FormResult<ScopedContentsResponse>> {
            override suspend fun emit(apiContainer: FormResult<ScopedContentsResponse>) {
                return collectChild.emit(
                    when (apiContainer) {
                        is FormResult.Success -> {
                            val body = ScopedContents.fromApiModel(apiContainer.data)
                            // A null from fromApiModel becomes InputErrors with a fixed message,
                            // so a parse failure is emitted as a value and does not end the flow
                            // with an exception.
                            if (body != null) FormResult.Success(body) else FormResult.InputErrors(
                                listOf("Unable to parse into ScopedContents")
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(apiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(apiContainer.errors.map { it.message })
                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<FormResult<ScopedContents>>) {
            upstream.collect(ScopedContentsCollector(collector))
        }
    }

    /**
     * Unlike UserTherapyProfileFlow, this needs no apiService. AssignmentContent is built from the
     * response and the AssignedTherapy alone.
     */
    class ToolkitInfoFlow(
        private val src: Flow<FormResult<app.therapy.model.ToolkitResponse>>,
        private val assignedTherapyName: String,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<app.assignment.model.AssignmentContent>> {

        class ToolkitInfoCollector(
            private val collectChild: FlowCollector<FormResult<app.assignment.model.AssignmentContent>>,
            private val assignedTherapyName: String,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<ToolkitResponse>> {
            override suspend fun emit(toolkitApiContainer: FormResult<ToolkitResponse>) {
                collectChild.emit(
                    when (toolkitApiContainer) {
                        is FormResult.Success -> {
                            FormResult.Success(
                                AssignmentContent.fromApiModel(
                                    toolkitApiContainer.data,
                                    AssignedTherapy.factory.create(
                                        assignedTherapyName,
                                        assignedTherapyVersion
                                    )
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(toolkitApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(toolkitApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<FormResult<AssignmentContent>>) {
            src.collect(ToolkitInfoCollector(collector, assignedTherapyName, assignedTherapyVersion))
        }
    }

    /**
     * Only the therapy version is kept, because MimeVik.fromApiModel takes no therapy
     * name.
     */
    class SettingsInfoFlow(
        private val src: Flow<FormResult<SettingsInfoResponse>>,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<app.mimevik.MimeVik>> {

        class SettingsInfoCollector(
            private val collectChild: FlowCollector<FormResult<app.mimevik.MimeVik>>,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<SettingsInfoResponse>> {
            override suspend fun emit(settingsApiContainer: FormResult<SettingsInfoResponse>) {
                collectChild.emit(
                    when (settingsApiContainer) {
                        is FormResult.Success -> {
                            // The version string is passed on unchanged for every Success, and an
                            // empty string is forwarded as is.
                            FormResult.Success(
                                app.mimevik.MimeVik.fromApiModel(
                                    settingsApiContainer.data,
                                    assignedTherapyVersion
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(settingsApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(settingsApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<FormResult<app.mimevik.MimeVik>>) {
            src.collect(SettingsInfoCollector(collector, assignedTherapyVersion))
        }
    }

    /**
     * Both sides are typed Any, which lets a whole FormResult sit inside Success. A collector must
     * unwrap twice to reach the upstream data.
     */
    class ContentEventFlow(private val src: Flow<FormResult<Any>>) :
        Flow<FormResult<Any>> {

        class ContentEventCollector(
            private val collectChild: FlowCollector<FormResult<Any>>
        ) :
            FlowCollector<FormResult<Any>> {
            override suspend fun emit(event: FormResult<Any>) {
                collectChild.emit(
                    when (event) {
                        is FormResult.Success -> {
                            // the whole upstream result becomes the success payload
                            FormResult.Success(event)
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(event.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(event.errors.map { it.message })

                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<FormResult<Any>>) {
            src.collect(ContentEventCollector(collector))
        }
    }

}
