package com.jalvevia.news.common.presentation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * All button labels and content slots are empty, so only the click callbacks are wired. The
 * dismiss button and an outside tap both call onDismissRequest.
 */
@Composable
fun PlayerNotFoundDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,

    ) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmation()
                }
            ) {

            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                }
            ) {

            }
        },
        icon = {

        },
        title = {

        },
        text = {

        },
    )
}
