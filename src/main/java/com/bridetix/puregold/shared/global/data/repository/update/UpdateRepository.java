/*
 * Declares update handling as status, progress and event flows, plus Kotlin suspend calls that
 * download or install an update given as a string.
 */
package com.bridetix.puregold.shared.global.data.repository.update;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.f_2;

public interface UpdateRepository {

    public f_2 getUpdateStatus() ;

    public f_2 getUpdateProgress() ;

    public Object downloadUpdate(String update, Continuation continuation) ;

    public Object installUpdate(String update, Continuation continuation) ;

    public f_2 getUpdateEvents() ;
}
