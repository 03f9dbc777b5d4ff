package com.selratia.base.files.uploader;

import androidx.hilt.work.b_2;
import androidx.work.c_2;

import app.upload.UploadWorkerFactory;

public interface UploadWorker_HiltModule {
    b_2<? extends c_2> bind(UploadWorkerFactory uploadWorkerFactory);
}
