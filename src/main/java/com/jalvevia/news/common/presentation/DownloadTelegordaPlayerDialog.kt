/*
 * Renders a stateless alert that offers the player download. The caller shows it by composing it
 * and hides it by dropping it from composition inside its callbacks.
 */
package com.jalvevia.news.common.presentation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvevia.news.R

/**
 * Tells that the player app is missing and offers its download. The dismiss button and an outside
 * tap both call onDismissRequest.
 */
@Composable
fun PlayerNotFoundDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,

    ) {
    // The confirm button only calls onConfirmation and does not dismiss the dialog. The caller
    // must remove it from composition if it should disappear after the download starts.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmation()
                }
            ) {
                // Labels and messages are looked up from string resources, so they follow the
                // app's localisation.
                Text(stringResource(R.string.download))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                }
            ) {
                Text(stringResource(R.string.close))
            }
        },
        icon = {
            Icon(painterResource(R.drawable.ic_rounded_warning), contentDescription = null)
        },
        title = {
            Text(stringResource(R.string.player_not_found))
        },
        text = {
            Text(stringResource(R.string.please_install_prime_player))
        },
    )
}
