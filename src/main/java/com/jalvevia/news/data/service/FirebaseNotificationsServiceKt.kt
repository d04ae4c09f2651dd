package com.jalvevia.news.data.service
