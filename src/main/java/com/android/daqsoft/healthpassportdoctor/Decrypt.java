/*
 * Runs a console check: it decrypts one fixed hex ciphertext with AESOperator and its KM_ key,
 * then prints the plaintext to standard output.
 */
package com.android.daqsoft.healthpassportdoctor;

import com.android.daqsoft.healthpassportdoctor.utils.AESOperator;

/**
 * @describe 测试
 */
public class Decrypt {
    public static void main(String[] args) throws Exception {
        String result = AESOperator.decrypt("D491D75A8978EBBBDEA48E532EFB339F82547211FA4B4D13F427F016053679ED7F746920413DA1C37B8592C7B017521CA23D686B2F90AA3820A061C1434E4C9E", AESOperator.KM_);

        System.out.println(result);

    }





}
